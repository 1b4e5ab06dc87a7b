package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class ChangePasswordSuccessListener implements CompleteListener {

	final ChangePasswordRequest owner;

	ChangePasswordSuccessListener(ChangePasswordRequest handler) {
		owner = handler;
	}

	@Override
	public final void onComplete(int id) {
		if (id == owner.requestId) {
			ChangePasswordRequest.handleResponse(owner, id);
		}
	}
}
