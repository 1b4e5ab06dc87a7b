/*
 * Takes the result of onLoad's init-data request: an error code is shown, and success moves on to
 * loadAccounts.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class LoginCallback2 extends ResponseHandler {
	final AccountLoginView owner;

	LoginCallback2(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onResult(int ret, Object obj) {
		owner.adjustLoadDepth(false);
		if (ret != 0) {
			ErrorHandler.showError(this, owner.getContext(), ret);
		} else {
			owner.loadAccounts();
		}
	}
}
