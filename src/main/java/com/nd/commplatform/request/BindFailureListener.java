/*
 * Dispatches -2 on the bind request for a non-zero error code on its current requestId; zero codes
 * and other ids do nothing.
 */
package com.nd.commplatform.request;

final class BindFailureListener implements ErrorListener {

	BindFailureListener(BindDefault91AccountRequest bind91accountrequest) {
		super();
		owner = bind91accountrequest;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId != owner.requestId)
			return;
		if (errorCode != 0)
			owner.dispatchResult(owner.response, -2, null);
	}

	final BindDefault91AccountRequest owner;
}
