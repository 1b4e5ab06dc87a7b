package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class AppIdCompleteListener implements CompleteListener {
	final AppIdRequest owner;

	AppIdCompleteListener(AppIdRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			AppIdRequest.handleResponse(owner, requestId);
		}
	}
}
