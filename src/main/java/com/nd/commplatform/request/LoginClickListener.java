/*
 * Login button handler. It validates the fields, registers a SubmitCallback under key 4, sends one
 * of two login requests and disables the button.
 */
package com.nd.commplatform.request;

import android.text.TextUtils;
import android.view.View;

import com.nd.commplatform.entry.LoginInput;

final class LoginClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	LoginClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		// While a callback is still registered under key 4, further taps send nothing.
		if (owner.findPendingResult(4) != null) {
			return;
		}
		SubmitCallback callback = new SubmitCallback(this);
		String account = owner.accountInput.getText().toString();
		String password = owner.passwordInput.getText().toString();
		boolean remember = owner.rememberCheckBox.isChecked();
		if (!AccountLoginView.validateInput(owner, account, password)) {
			return;
		}
		owner.adjustLoadDepth(false);
		owner.registerPending(4, callback);
		owner.adjustLoadDepth(true);
		// When name and password both equal savedAccount's, it logs in by name alone; anything
		// else builds a fresh LoginInput.
		if (owner.savedAccount != null
				&& password != null
				&& owner.savedAccount.getPassword() != null
				&& password.equals(owner.savedAccount.getPassword())
				&& owner.savedAccount.getUsername() != null
				&& owner.savedAccount.getUsername().equals(account)) {
			PlatformApi.getInstance().loginByName(account, owner.getContext(), callback);
		} else {
			LoginInput input = new LoginInput();
			input.setAutoLogin(false);
			input.setRememberMe(remember);
			input.setPassword(password);
			input.setUsername(account);
			// The mask means the field was filled from the account store. If that account has a
			// sign, the sign is sent as the password with auto-login on; otherwise the asterisks
			// go out as typed.
			if (password.equals("********")) {
				AccountStore store = SearchHistory.getStore(owner.getContext());
				Account account2 = store.findAccount(account);
				if (account2 != null && !TextUtils.isEmpty(account2.getSign())) {
					input.setAutoLogin(true);
					input.setPassword(account2.getSign());
				}
			}
			PlatformApi.getInstance().loginWithInfo(input, owner.getContext(), callback, null);
		}

		owner.loginButton.setEnabled(false);
	}
}
