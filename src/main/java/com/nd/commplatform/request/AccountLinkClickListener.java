package com.nd.commplatform.request;

import android.view.View;

/**
 * Forgot-link handler after relayout: opens the password finder for the typed account.
 */
final class AccountLinkClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	AccountLinkClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		WebContentView.cacheAccount(owner.accountInput.getText().toString());
	}
}
