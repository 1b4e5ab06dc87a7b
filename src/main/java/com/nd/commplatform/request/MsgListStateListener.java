/*
 * Progress callback for MsgListRequest. A nonzero state for the current request id reports -2 with
 * an empty paged result; other cases are ignored.
 */
package com.nd.commplatform.request;

final class MsgListStateListener implements ProgressListener {
	final MsgListRequest owner;

	MsgListStateListener(MsgListRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestID, int state) {
		if (state != 0 && requestID == owner.requestId) {
			owner.dispatchResult(owner.response, -2, owner.createResult());
		}
	}
}
