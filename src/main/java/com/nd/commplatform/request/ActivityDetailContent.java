/*
 * Shows one activity in detail: a user header, a description with an icon, and one action button,
 * all driven by the node's type. open hands the node over under state id 3017 and category 123.
 * onLoad reads it, removes the state, binds the header, then picks a description binder and sets
 * up the button in two switches over the same type. Type 1 nodes are treated as ActivityListNode
 * holding AddressItem entries, and types 10001, 10003, 10005, 10007 and 10009 as AddresserList
 * holding ActivityOption entries.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;
import com.nd.commplatform.uap.widget.NdActivityUserView;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

//单地址的活动

public final class ActivityDetailContent extends NdFrameInnerContent {
	
	private ActivityUserViewHolder presenter;
	private DescriptionViewBinder dataBinder;
	private ActivityNode addresser;
	
	private NdActivityUserView userView;
	private NdActivityDescriptionPlusImageView descriptionView;
	private Button actionButton;
	
	public ActivityDetailContent(Context context) {
		super(context);
	}
	
	/**
	 * The node travels through a FrameState with id 3017, which onLoad reads and then removes.
	 */
	public static void open(ActivityNode node) {
		FrameState fState = new FrameState(3017);
		fState.setAttribute("NdActivityAddresser", node);
		NavigationManager.showCategory(123, fState);
	}
	
	@Override
	protected View createContentView(LayoutInflater layoutinflater) {
		return layoutinflater.inflate(LayoutIds.activity_detail, null);
	}

	@Override
	protected void onBeforeCreateView() {
		Context context = super.getContext();
		showBackButton = true;
		showTitleBar = true;
		contentTitle = context.getString(StringIds.activity_title);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
	}

	@Override
	protected void onViewCreated(View view) {
		userView = (NdActivityUserView) findViewById(ResIds.activity_user);
		descriptionView = (NdActivityDescriptionPlusImageView) findViewById(ResIds.activity_description_plus_image);
		actionButton = (Button) findViewById(ResIds.btn_activity_action);
	}
	
	@Override
	protected void onLoad(boolean isShowed, int screenState) {
		if( isShowed ){
			FrameState fState = NavigationManager.getCallback(3017);
			if( fState != null ){
				addresser = (ActivityNode) fState.getAttribute("NdActivityAddresser");
			}
			NavigationManager.removeCallbackById(3017);
			
			if( addresser != null ){
				presenter = new ActivityUserViewHolder(userView, addresser.getUser());
				presenter.bind();
				// The node's class must match its type, since each case casts it; a type 1 node
				// that is not an ActivityListNode fails with ClassCastException. For any other
				// type this switch assigns nothing.
				switch (addresser.getType()) {
					case 1:
						dataBinder = new DescriptionIconBinderBase(descriptionView, new SingleAddressAdapter(this, (ActivityListNode)addresser));
					break;
					case 10001:
					case 10003:
					case 10005:
					case 10007:
					case 10009:
						dataBinder = new ActivityDescriptionIconBinder(descriptionView, new SingleUserAdapter(this, (AddresserList)addresser));
						break;
				}
				// Binding is skipped when dataBinder is still null, as for a type outside both
				// groups on the first load.
				if( dataBinder != null ){
					dataBinder.bindView();
				}
				
				switch (addresser.getType()) {
					case 1:
						// Only the first address drives the button, even when there are several,
						// while SingleAddressAdapter shows an icon only when the list holds
						// exactly one item.
						List list = ((ActivityListNode)addresser).getItems();
						if( list != null && list.size() > 0 ){
							AddressItem addressItem = (AddressItem)list.get(0);
							String text = super.getContext().getString(StringIds.activity_address_action);
							actionButton.setVisibility(View.VISIBLE);
							actionButton.setEnabled(true);
							// String.format fills the pattern's placeholder with the address
							// title; e.g. a pattern "Visit %s" with title "Shop" gives "Visit
							// Shop".
							actionButton.setText(String.format(text, addressItem.getTitle()));
							actionButton.setOnClickListener(new ItemLinkClickListener(this, addressItem));
						}else{
							actionButton.setVisibility(View.INVISIBLE);
						}
					break;
					case 10001:
					case 10003:
					case 10005:
					case 10007:
					case 10009:
						String text = super.getContext().getString(StringIds.activity_option_action);
						List list2 = ((AddresserList)addresser).getList();
						if( list2 != null && list2.size() > 0 ){
							ActivityOption option = (ActivityOption)list2.get(0);
							actionButton.setVisibility(View.VISIBLE);
							actionButton.setText(String.format(text, option.getLabel()));
							// A disabled option still shows its label, but the button is disabled
							// and no click listener is set here.
							if( option.isEnabled() ){
								actionButton.setEnabled(true);
								actionButton.setOnClickListener(new UserClickListener(this, option));
							}else{
								actionButton.setEnabled(false);
							}
						}else{
							actionButton.setVisibility(View.INVISIBLE);
						}
					break;
					// Types outside the two groups hide the button but keep its space, since
					// INVISIBLE rather than GONE is used.
					default:
						actionButton.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

}
