/*
 * Receives the refresh that loadAccounts requests when the search history is not loaded yet.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;

final class AccountListCallback extends ResponseHandler {
	final AccountLoginView owner;

	AccountListCallback(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onResult(int ret, Object obj) {
		ArrayList accountList = (ArrayList) obj;
		// On success it fetches the recent list only if none is held, then fills the fields;
		// failures are ignored.
		if (ret == 0) {
			if (owner.accountList == null) {
				owner.requestAccountList();
			}
			if (accountList != null) {
				owner.fillAccountFields(accountList);
			}
		}
	}
}
