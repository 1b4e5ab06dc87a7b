/*
 * Error callback for LoginRequest. A nonzero status for the current request id dispatches -2 with
 * null data; other ids and status 0 are ignored.
 */
package com.nd.commplatform.request;

final class RequestFailureListener2 implements ErrorListener {
	final LoginRequest owner;

	RequestFailureListener2(LoginRequest loginRequest) {
		owner = loginRequest;
	}

	@Override
	public final void onError(int requestTag, int statusCode) {
		if (requestTag != owner.requestId)
			return;
		if (statusCode != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
