package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class AppInfoResponseListener implements CompleteListener {
	final AppInfoRequest owner;

	AppInfoResponseListener(AppInfoRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			AppInfoRequest.handleResponse(owner, requestId);
		}
	}
}
