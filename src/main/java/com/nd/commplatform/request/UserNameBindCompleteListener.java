/*
 * Passes completion of the owner's current user-name bind request to
 * UserNameBindRequest.handleComplete; completions for other ids are ignored.
 */
package com.nd.commplatform.request;

final class UserNameBindCompleteListener implements CompleteListener {

	final UserNameBindRequest owner;

	UserNameBindCompleteListener(UserNameBindRequest upgradeRequest) {
		super();
		owner = upgradeRequest;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			UserNameBindRequest.handleComplete(owner, requestId);
		}
	}

}
