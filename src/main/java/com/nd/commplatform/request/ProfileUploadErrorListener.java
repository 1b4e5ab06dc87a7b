/*
 * Turns a nonzero progress code for the owner's current upload into result -2; the response passed
 * is the last one parsed, possibly null.
 */
package com.nd.commplatform.request;

final class ProfileUploadErrorListener implements ProgressListener {
	final ProfileUploadRequest owner;

	ProfileUploadErrorListener(ProfileUploadRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestId, int errorCode) {
		if (errorCode != 0 && requestId == this.owner.requestId)
			this.owner.dispatchResult(this.owner.response, -2, null);
	}
}
