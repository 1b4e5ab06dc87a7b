/*
 * Shows a titled menu of four category items in a scroll view and sends a tap on each to a
 * different screen. onViewCreated finds the items in the inflated layout, labels them and stores
 * an index from 0 to 3 as each view's tag. onClick reads that tag back to open the stranger list,
 * one of two search types, or the profile page.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdCategoryItem;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class CategoryMenu extends NdFrameInnerContent implements
		View.OnClickListener {

	public CategoryMenu(Context context) {
		super(context);
	}

	public CategoryMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private NdCategoryItem firstCategory;
	private NdCategoryItem secondCategory;
	private NdCategoryItem thirdCategory;
	private NdCategoryItem fourthCategory;

	@Override
	protected final void onBeforeCreateView() {
		Context context = super.getContext();

		// Configures the frame: back is allowed, the title and bottom bars are shown, and there is
		// no right button. useScrollView is true here, while the list screens in this package set
		// it to false.
		showTitleBar = true;
		allowBack = true;
		contentTitle = context.getString(StringIds.categoryMenuTitle);
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = true;
		useScrollView = true;
	}

	@Override
	protected final View createContentView(final LayoutInflater lf) {
		View categoryMenu = lf
				.inflate(LayoutIds.categoryMenu, null);
		return categoryMenu;
	}

	@Override
	protected final void onViewCreated(final View v) {
		firstCategory = (NdCategoryItem) v
				.findViewById(ResIds.strangerListItem);
		firstCategory.label.setText(StringIds.strangerList);
		firstCategory.setOnClickListener(this);
		// The tag is the switch key in onClick, so the tag values and the switch cases must change
		// together.
		firstCategory.setTag(0);
		secondCategory = (NdCategoryItem) v
				.findViewById(ResIds.firstSearchItem);
		secondCategory.label.setText(StringIds.firstSearchType);
		secondCategory.setOnClickListener(this);
		secondCategory.setTag(1);
		thirdCategory = (NdCategoryItem) v
				.findViewById(ResIds.secondSearchItem);
		thirdCategory.label.setText(StringIds.secondSearchType);
		thirdCategory.setOnClickListener(this);
		thirdCategory.setTag(2);
		fourthCategory = (NdCategoryItem) v
				.findViewById(ResIds.conditionSearchItem);
		fourthCategory.label.setText(StringIds.conditionSearch);
		fourthCategory.setOnClickListener(this);
		fourthCategory.setTag(3);
	}

	@Override
	protected final void onLoad(boolean isResume, int opt) {
	}

	@Override
	public void onClick(View v) {
		// The cast assumes the tag is an Integer, as set in onViewCreated.
		int index = (Integer) v.getTag();
		// Tags 1 and 2 both open the search page, with search types 0 and 1. A tag outside 0 to 3
		// does nothing.
		switch (index) {
		case 0:
			StrangerList.requestStrangerList();
			break;

		case 1:
			StrangerSearchPage.setSearchType(0);
			break;

		case 2:
			StrangerSearchPage.setSearchType(1);
			break;

		case 3:
			ProfileInfoContent.openProfile();
			break;

		default:
			break;
		}

	}
}
