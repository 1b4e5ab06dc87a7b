/*
 * Turns a non-zero error code for the login request's current requestId into a -2 result through
 * dispatchResult; zero codes and other ids are ignored.
 */
package com.nd.commplatform.request;

final class AccountLoginFailureListener implements ErrorListener {

	AccountLoginFailureListener(AccountLoginRequest accountloginrequest) {
		super();
		owner = accountloginrequest;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId != owner.requestId)
			return;
		if (errorCode != 0)
			owner.dispatchResult(owner.response, -2, null);
	}

	final AccountLoginRequest owner;
}
