/*
 * Reports a nonzero error for the owner's current upload request as -2; other request ids are
 * ignored.
 */
package com.nd.commplatform.request;

final class ProfileUploadFailureListener implements ErrorListener {
	final ProfileUploadRequest owner;

	ProfileUploadFailureListener(ProfileUploadRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId == owner.requestId && errorCode != 0)
			owner.dispatchResult(owner.response, -2, null);
	}
}
