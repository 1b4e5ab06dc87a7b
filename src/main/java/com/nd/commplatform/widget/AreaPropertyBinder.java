package com.nd.commplatform.widget;

/**
 * Area row of a friend's profile (an NdAppPropertyItem): shows whether the area setting (item-list
 * choice 1) is on.
 */
public class AreaPropertyBinder extends NickPropertyItem {

	public void bind(NdAppPropertyItem item) {
		attach(item);
	}

	public void setUin(String uin) {
		setValue(uin);
	}
}
