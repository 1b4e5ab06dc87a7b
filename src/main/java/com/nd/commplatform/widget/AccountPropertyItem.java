package com.nd.commplatform.widget;

/**
 * Account row of the account page (an NdAppPropertyItem): shows whether the account setting (item-
 * list choice 1) is on.
 */
public class AccountPropertyItem {
	private NdAppPropertyItem item;
	/** The user whose setting the row shows. */
	private String userId;

	public AccountPropertyItem() {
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
