package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class StrangerSearchCompleteListener implements CompleteListener {
	final StrangerSearchRequest owner;

	StrangerSearchCompleteListener(StrangerSearchRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			StrangerSearchRequest.handleResponse(owner, requestId);
		}
	}
}
