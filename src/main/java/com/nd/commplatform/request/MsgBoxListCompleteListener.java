package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class MsgBoxListCompleteListener implements CompleteListener {
	final MsgBoxListRequest owner;

	MsgBoxListCompleteListener(MsgBoxListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			MsgBoxListRequest.handleResponse(owner, requestId);
		}
	}
}
