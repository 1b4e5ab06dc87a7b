package com.nd.commplatform.request;

import android.view.View;

/**
 * Forgot-link handler of initView: opens the password finder for the typed account.
 */
final class AccountHintClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	AccountHintClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		WebContentView.cacheAccount(owner.accountInput.getText().toString());
	}
}
