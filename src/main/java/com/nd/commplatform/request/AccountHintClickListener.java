package com.nd.commplatform.request;

import android.view.View;

/**
 * Caches the typed account in RegisterPage; used as the forgot-link handler in initView.
 */
final class AccountHintClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	AccountHintClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		RegisterPage.cacheAccount(owner.accountInput.getText().toString());
	}
}
