/*
 * Forwards a nonzero progress error for the owner's current request to
 * UserNameBindRequest.handleFailure, together with the owner's last parsed response.
 */
package com.nd.commplatform.request;

final class ErrorCallbackA implements ProgressListener {

	final UserNameBindRequest owner;

	ErrorCallbackA(UserNameBindRequest upgradeRequest) {
		super();
		owner = upgradeRequest;
	}

	@Override
	public final void onProgress(int requestId, int errorCode) {
		if (errorCode != 0) {
			if (requestId == owner.requestId) {
				UserNameBindRequest.handleFailure(owner, owner.response);
			}
		}
	}

}
