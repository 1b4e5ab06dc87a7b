/*
 * Passes the typed account to RegisterPage.cacheAccount when the forgot link from openContent is
 * tapped.
 */
package com.nd.commplatform.request;

import android.view.View;

final class AccountLinkClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	AccountLinkClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		RegisterPage.cacheAccount(owner.accountInput.getText().toString());
	}
}
