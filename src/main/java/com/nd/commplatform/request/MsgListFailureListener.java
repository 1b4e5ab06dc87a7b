/*
 * Error callback for MsgListRequest. For the current request id, a nonzero status reports -2 with
 * an empty paged result holding the request's pagination.
 */
package com.nd.commplatform.request;

final class MsgListFailureListener implements ErrorListener {
	final MsgListRequest owner;

	MsgListFailureListener(MsgListRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestTag, int statusCode) {
		if (requestTag != owner.requestId)
			return;
		if (statusCode != 0) {
			owner.dispatchResult(owner.response, -2, owner.createResult());
		}
	}
}
