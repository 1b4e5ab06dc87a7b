/*
 * Reports -2 to the login request's dispatchResult when a progress event with a non-zero second
 * argument arrives for its current requestId; zero values and other ids are ignored.
 */
package com.nd.commplatform.request;

final class AccountLoginErrorListener implements ProgressListener {

	AccountLoginErrorListener(AccountLoginRequest accountloginrequest) {
		super();
		owner = accountloginrequest;
	}

	@Override
	public final void onProgress(int requestId, int errorCode) {
		if (errorCode == 0)
			return;
		if (requestId != owner.requestId)
			return;
		else {
			owner.dispatchResult(owner.response, -2, null);
			return;
		}
	}

	final AccountLoginRequest owner;
}
