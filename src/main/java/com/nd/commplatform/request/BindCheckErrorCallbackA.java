/*
 * Reports a failed bind check: when a progress notification for the owner's current request
 * carries a nonzero error code, it dispatches result -2 with no payload.
 */
package com.nd.commplatform.request;

final class BindCheckErrorCallbackA implements ProgressListener {

	final BindCheckRequest owner;

	BindCheckErrorCallbackA(BindCheckRequest requestBindCheck) {
		super();
		owner = requestBindCheck;
	}

	@Override
	public final void onProgress(int requestId, int errorCode) {
		if (errorCode != 0) {
			if (requestId == owner.requestId) {
				owner.dispatchResult(owner.response, -2, null);
			}
		}
	}

}
