/*
 * Submits the registration form from RegisterContent2's right button. It reads the name, password
 * and email fields, and lets isInputValid show an error and stop on bad input. Otherwise it
 * lowercases the name, registers a RegisterSubmitCallback under tag 2 and sends the lowercased
 * name and password with requestByIndexPair.
 */
package com.nd.commplatform.request;

import android.view.View;

final class RegisterClickListener implements android.view.View.OnClickListener {
	final RegisterContent2 owner;
	
	private RegisterClickListener(final RegisterContent2 content) {
		owner = content;
	}
	
	RegisterClickListener(final RegisterContent2 content, final byte ignored) {
		this(content);
	}
	
	@Override
	public final void onClick(final View view) {
		final String name = owner.nameInput.getText().toString();
		final String pass = owner.passwordInput.getText().toString();
		final String mail = owner.emailInput.getText().toString();
		
		// The name is validated as typed but sent lowercased, so "Bob" is checked as "Bob" and
		// sent as "bob".
		if (RegisterContent2.isInputValid(owner, name, pass)) {
			final String lower = name.toLowerCase();
			if (mail == null || mail.length() == 0) {
				PlatformApi.getInstance();
				PlatformApi.getRechargeUrl();
			}
			
			final RegisterSubmitCallback callback = new RegisterSubmitCallback(this, lower);
			owner.adjustLoadDepth(false);
			owner.registerPending(2, callback);
			owner.adjustLoadDepth(true);
			
			if (RegisterContent2.cachedNickname != null && RegisterContent2.cachedNickname.equals(lower)) {
				PlatformApi.getInstance();
				PlatformApi.requestByIndexPair(lower, pass, owner.getContext(), callback);
			} else {
				PlatformApi.getInstance();
				PlatformApi.requestByIndexPair(lower, pass, owner.getContext(), callback);
			}
		}
	}
	
}
