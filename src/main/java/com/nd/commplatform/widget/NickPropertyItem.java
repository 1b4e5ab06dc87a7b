package com.nd.commplatform.widget;

/**
 * Nickname row of the account page (an NdAppPropertyItem): shows whether the nickname setting
 * (item-list choice 2) is on.
 */
public class NickPropertyItem {
	private NdAppPropertyItem item;
	/** The user whose setting the row shows. */
	private String userId;

	public NickPropertyItem() {
	}

	public void attach(NdAppPropertyItem item) {
		this.item = item;
	}

	public void setValue(String userId) {
		this.userId = userId;
	}

	/** Shows whether the setting is on in the row's value image. */
	public void setEnabled(boolean on) {
		if (item != null && item.value != null) {
			item.value.setImageResource(on ? android.R.drawable.checkbox_on_background
					: android.R.drawable.checkbox_off_background);
		}
	}
}
