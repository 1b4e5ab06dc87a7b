package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class ContactUploadCompleteListener implements CompleteListener {
	final ContactUploadRequest owner;

	ContactUploadCompleteListener(ContactUploadRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			ContactUploadRequest.handleResponse(owner, requestId);
		}
	}
}
