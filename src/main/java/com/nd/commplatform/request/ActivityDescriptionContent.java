/*
 * Shows a screen with an activity's user header and its description for one ActivityNode. A caller
 * runs open, which stores the node in a FrameState under the key "NdActivityAddresser" and asks
 * NavigationManager to show category 122. When the frame is shown, onLoad takes the node back out,
 * drops the stored state, and binds the user view and the description view from it. onViewCreated
 * must have found both views before onLoad binds them.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.uap.widget.NdActivityDescriptionExtView;
import com.nd.commplatform.uap.widget.NdActivityUserView;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class ActivityDescriptionContent extends NdFrameInnerContent {
	
	private ActivityUserViewHolder presenter;
	private DescriptionViewBinder dataBinder;
	/**
	 * Kept between loads: if a later shown onLoad finds no stored state, the node from the
	 * previous load stays here and is bound again.
	 */
	private ActivityNode addresser;
	
	private NdActivityUserView userView;
	
	private NdActivityDescriptionExtView descriptionView;

	public ActivityDescriptionContent(Context context) {
		super(context);
	}
	
	public static void open(ActivityNode addresser) {	
		// The node travels through a FrameState with id 3016, which onLoad reads and then removes.
		FrameState fState = new FrameState(3016);
		fState.setAttribute("NdActivityAddresser", addresser);
		NavigationManager.showCategory(122, fState);
	}

	@Override
	protected View createContentView(LayoutInflater layoutinflater) {
		return layoutinflater.inflate(LayoutIds.activity_description, null);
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
		descriptionView = (NdActivityDescriptionExtView) findViewById(ResIds.activity_description_ext);
	}
	
	@Override
	protected void onLoad(boolean isShowed, int screenState) {
		if( isShowed ){
			FrameState fState = NavigationManager.getCallback(3016);
			if( fState != null ){
				addresser = (ActivityNode) fState.getAttribute("NdActivityAddresser");
			}
			NavigationManager.removeCallbackById(3016);
			
			if( addresser != null ){
				presenter = new ActivityUserViewHolder(userView, addresser.getUser());
				presenter.bind();
				// The description view reads the node through DescriptionAddresserAdapter, whose
				// title slot holds the node's content and whose text slot holds the node's title.
				dataBinder = new DescriptionViewBinder(descriptionView, new DescriptionAddresserAdapter(this, addresser));
				dataBinder.bindView();
			}
		}
	}

}
