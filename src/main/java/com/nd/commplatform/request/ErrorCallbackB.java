/*
 * Forwards a nonzero error reported for the owner's current request id to
 * UserNameBindRequest.handleFailure, passing the owner's last parsed response.
 */
package com.nd.commplatform.request;

final class ErrorCallbackB implements ErrorListener {

	final UserNameBindRequest owner;

	ErrorCallbackB(UserNameBindRequest upgradeRequest) {
		super();
		owner = upgradeRequest;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId == owner.requestId) {
			if (errorCode != 0) {
				UserNameBindRequest.handleFailure(owner, owner.response);
			}
		}
	}

}
