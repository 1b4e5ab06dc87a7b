/*
 * Progress callback for FriendMsgListRequest. Any nonzero state for the current request id reports
 * -2 with an empty paged result; state 0 and other ids are ignored.
 */
package com.nd.commplatform.request;

final class FriendMsgListStateListener implements ProgressListener {
	final FriendMsgListRequest owner;

	FriendMsgListStateListener(FriendMsgListRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestID, int state) {
		if (state != 0 && requestID == owner.requestId) {
			owner.dispatchResult(owner.response, -2, owner.createResult());
		}
	}
}
