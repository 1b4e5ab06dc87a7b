/*
 * Ties the registration form's submit controls to the agreement checkbox: checked enables the
 * title-bar right button and shows the register button, unchecked disables the first and hides the
 * second.
 */
package com.nd.commplatform.request;

import android.view.View;
import android.widget.CompoundButton;

final class AgreeCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final RegisterContent owner;

	AgreeCheckListener(RegisterContent register) {
		owner = register;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton,
			boolean checked) {
		owner.rightButtonEnabled = checked;
		owner.requestHostAction();
		owner.findViewById(ResIds.registerButton).setVisibility(
				checked ? View.VISIBLE : View.INVISIBLE);
	}
}
