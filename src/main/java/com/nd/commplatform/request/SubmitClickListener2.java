/*
 * Validates and submits the registration form. The account is checked first, then the password,
 * and each failure shows its own message. A valid pair is lowercased, given a default nickname if
 * blank, registered under pending key 2 and sent through PlatformApi.requestWithFlag. The register
 * button stays disabled until RegisterCallback2 answers.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener {
	final RegisterContent owner;

	SubmitClickListener2(RegisterContent registerContent) {
		this.owner = registerContent;
	}

	@Override
	public final void onClick(View view) {
		// A pending entry under key 2 means a submission is in flight, so clicks are ignored until
		// RegisterCallback2 removes it.
		if (owner.findPendingResult(2) == null) {
			RegisterCallback2 callback = new RegisterCallback2(owner);
			String account = owner.accountInput.getText().toString();
			String password = owner.passwordInput.getText().toString();
			String nickname = owner.nicknameInput.getText().toString();
			boolean isGuest = false;

			int accountValidationResult = AccountNameValidator.validate(account);
			if (accountValidationResult != 0) {
				ErrorHandler.showMessage(owner.getContext(), StringIds.accountInvalid);
			} else if (!PlatformUtils.isValidUsername(password)) {
				ErrorHandler.showMessage(owner.getContext(), StringIds.passwordInvalid);
			} else {
				isGuest = true;
			}

			if (isGuest) {
				String accountLower = account.toLowerCase();
				// The default nickname is the first ten characters of the lowercased account. For
				// example, "abcdefghijkl" gives "abcdefghij", and "ab12" stays whole.
				if (nickname == null || nickname.length() == 0) {
					nickname = accountLower.substring(0,
							(accountLower.length() <= 10) ? accountLower
									.length() : 10);
				}
				owner.adjustLoadDepth(false);
				owner.registerPending(2, callback);
				owner.adjustLoadDepth(true);
				// The flag is true only when the lowercased account equals the bound account
				// fetched by AutoFillCallback.
				if (RegisterContent.cachedAccount == null
						|| !RegisterContent.cachedAccount.equals(accountLower)) {
					PlatformApi.getInstance();
					PlatformApi.requestWithFlag(accountLower,
							password, nickname, false, owner.getContext(),
							callback);
				} else {
					PlatformApi.getInstance();
					PlatformApi.requestWithFlag(accountLower,
							password, nickname, true, owner.getContext(),
							callback);
				}
				owner.findViewById(ResIds.registerButton).setEnabled(false);
			}
		}
	}
}
