/*
 * Reports -2 through the owner's dispatchResult whenever a progress callback for the owner's
 * current request id carries a nonzero value.
 */
package com.nd.commplatform.request;

final class AddFriendProgressListener implements ProgressListener {

	AddFriendProgressListener(AddFriendRequest owner) {
		super();
		this.owner = owner;
	}

	final AddFriendRequest owner;

	public final void onProgress(int requestId, int current) {
		if (current != 0 && requestId == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
