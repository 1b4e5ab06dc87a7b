package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class SendMsgCompleteListener implements CompleteListener {
	final SendMsgRequest owner;

	SendMsgCompleteListener(SendMsgRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			SendMsgRequest.handleResponse(owner, requestId);
		}
	}
}
