/*
 * Handles a pick in the single-choice dialog built by showAccountChoiceDialog. It copies the
 * chosen name from the same Vector the dialog lists into the account field, then closes the
 * dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import java.util.Vector;

final class AccountChoiceListener implements DialogInterface.OnClickListener {
	final AccountLoginView owner;
	final Vector accounts;

	AccountChoiceListener(AccountLoginView v, Vector a) {
		owner = v;
		accounts = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String oldAccount = owner.accountInput.getText().toString();
		String newAccount = ((String) accounts.get(which)).toString();
		// The password changes only when a saved login exists and the name differs. It is refilled
		// when the saved login has this name, remember-me on and a password, and cleared
		// otherwise; picking the same name keeps what was typed.
		if (owner.savedAccount != null && (oldAccount == null || newAccount == null || !newAccount.equals(oldAccount))) {
			String cacheAccount = owner.savedAccount.getUsername();
			String cachePassword = owner.savedAccount.getPassword();
			boolean cacheRemember = owner.savedAccount.isRememberMe();
			if (cacheAccount != null && cacheAccount.equals(newAccount) && cacheRemember && cachePassword != null) {
				owner.passwordInput.setText(cachePassword);
			} else {
				owner.passwordInput.setText(null);
			}
		}
		owner.accountInput.setText(newAccount);
		dialog.cancel();
	}
}
