/*
 * Ties the agreement check box to RegisterEmailContent's submit button, so the button is enabled
 * and visible only while the box is checked.
 */
package com.nd.commplatform.request;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 选中同意开发服务协议的check事件,若选中的话enable注册按钮
 */
final class AgreementCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final RegisterEmailContent owner;

	/**
	 * The byte argument is ignored; this constructor only delegates.
	 */
	AgreementCheckListener(RegisterEmailContent registerEmailContent,
			byte b) {
		this(registerEmailContent);
	}

	private AgreementCheckListener(RegisterEmailContent content) {
		this.owner = content;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		owner.submitButton.setEnabled(isChecked);
		// requestHostAction runs between the enable change and the visibility change on every
		// toggle.
		owner.requestHostAction();
		owner.submitButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}

}
