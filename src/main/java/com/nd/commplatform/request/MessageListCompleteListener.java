package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class MessageListCompleteListener implements CompleteListener {
	final MessageListRequest owner;

	MessageListCompleteListener(MessageListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			MessageListRequest.handleResponse(owner, requestId);
		}
	}
}
