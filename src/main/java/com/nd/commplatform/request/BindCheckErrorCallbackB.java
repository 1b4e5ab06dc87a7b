/*
 * Reports a failed bind check from the error channel: a nonzero code for the owner's current
 * request id dispatches result -2 with no payload.
 */
package com.nd.commplatform.request;

final class BindCheckErrorCallbackB implements ErrorListener {

	final BindCheckRequest owner;

	BindCheckErrorCallbackB(BindCheckRequest requestBindCheck) {
		super();
		owner = requestBindCheck;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId == owner.requestId) {
			if (errorCode != 0) {
				owner.dispatchResult(owner.response, -2, null);
			}
		}
	}

}
