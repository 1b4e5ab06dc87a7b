package com.nd.commplatform.widget;

/**
 * Told when a tab of NdBottomBar is tapped.
 */
public interface TabSelectListener {

	void onTabSelected(int tab);
}
