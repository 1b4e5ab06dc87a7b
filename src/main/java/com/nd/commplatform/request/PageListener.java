package com.nd.commplatform.request;

/**
 * Forwards a completion to ProductNumRequest only when the command id matches the owner's current
 * requestId.
 */
final class PageListener implements CompleteListener {
	final ProductNumRequest owner;

	PageListener(ProductNumRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int commandId) {
		if (commandId == owner.requestId) {
			ProductNumRequest.handleResponse(owner, commandId);
		}
	}
}
