/*
 * Reports -2 through the owning add-friend request when an error callback for its request id
 * carries a nonzero second value; zero is ignored.
 */
package com.nd.commplatform.request;

final class FriendAddFailListener implements ErrorListener {
	final FriendAddRequest owner;

	FriendAddFailListener(FriendAddRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int i, int j) {
		if (i == owner.requestId) {
			if (j != 0) {
				owner.notifyResult(owner);
			}
		}
	}
}
