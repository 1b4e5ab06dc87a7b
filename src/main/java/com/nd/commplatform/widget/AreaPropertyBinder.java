package com.nd.commplatform.widget;

/**
 * Area row of a friend's profile (an NdAppPropertyItem): shows whether the area setting (item-list
 * choice 1) is on.
 */
public class AreaPropertyBinder {
	private NdAppPropertyItem item;
	/** The user whose setting the row shows. */
	private String uin;

	public AreaPropertyBinder() {
	}

	public void bind(NdAppPropertyItem item) {
		this.item = item;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	/** Shows whether the setting is on in the row's value image. */
	public void setEnabled(boolean on) {
		if (item != null && item.value != null) {
			item.value.setImageResource(on ? android.R.drawable.checkbox_on_background
					: android.R.drawable.checkbox_off_background);
		}
	}
}
