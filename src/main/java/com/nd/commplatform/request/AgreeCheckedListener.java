/*
 * Ties the register page's agree checkbox to its right button: each change copies the checked
 * state into rightButtonEnabled, then calls requestHostAction on the page.
 */
package com.nd.commplatform.request;

import android.widget.CompoundButton;

final class AgreeCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final RegisterContent2 owner;
	
	private AgreeCheckedListener(final RegisterContent2 content) {
		owner = content;
	}
	
	AgreeCheckedListener(final RegisterContent2 content, final byte ignored) {
		this(content);
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
		owner.rightButtonEnabled = isChecked;
		owner.requestHostAction();
	}
	
}
