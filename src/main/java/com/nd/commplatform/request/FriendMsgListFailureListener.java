/*
 * Error callback for FriendMsgListRequest. It ignores other request ids, and for a nonzero status
 * reports -2 with an empty paged result carrying the request's pagination.
 */
package com.nd.commplatform.request;

final class FriendMsgListFailureListener implements ErrorListener {
	final FriendMsgListRequest owner;

	FriendMsgListFailureListener(FriendMsgListRequest request) {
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
