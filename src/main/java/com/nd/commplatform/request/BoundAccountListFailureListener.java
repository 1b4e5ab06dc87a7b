/*
 * Reports -2 through the bound account list request for any non-zero error code on its current
 * requestId; other ids and zero codes are ignored.
 */
package com.nd.commplatform.request;

final class BoundAccountListFailureListener implements ErrorListener {

	BoundAccountListFailureListener(BoundAccountListRequest boundaccountlistrequest) {
		super();
		owner = boundaccountlistrequest;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId != owner.requestId)
			return;
		if (errorCode != 0)
			owner.dispatchResult(owner.response, -2, null);
	}

	final BoundAccountListRequest owner;
}
