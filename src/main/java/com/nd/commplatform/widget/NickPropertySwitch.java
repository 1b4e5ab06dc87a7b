package com.nd.commplatform.widget;

/**
 * Nickname row of the profile pages (an NdAppPropertyItem): shows whether the nickname setting
 * (item-list choice 2) is on.
 */
public class NickPropertySwitch {
	private NdAppPropertyItem item;
	/** The user whose setting the row shows. */
	private String userId;

	public NickPropertySwitch() {
	}

	public void bind(NdAppPropertyItem item) {
		this.item = item;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/** Shows whether the setting is on in the row's value image. */
	public void setChecked(boolean on) {
		if (item != null && item.value != null) {
			item.value.setImageResource(on ? android.R.drawable.checkbox_on_background
					: android.R.drawable.checkbox_off_background);
		}
	}
}
