package com.nd.commplatform.widget;

/**
 * Nickname row of the profile pages (an NdAppPropertyItem): shows whether the nickname setting
 * (item-list choice 2) is on.
 */
public class NickPropertySwitch extends NickPropertyItem {

	public void bind(NdAppPropertyItem item) {
		attach(item);
	}

	public void setUserId(String userId) {
		setValue(userId);
	}

	public void setChecked(boolean on) {
		setEnabled(on);
	}
}
