package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class MsgCountCompleteListener implements CompleteListener {
	final MsgCountRequest owner;

	MsgCountCompleteListener(MsgCountRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			MsgCountRequest.handleResponse(owner, requestId);
		}
	}
}
