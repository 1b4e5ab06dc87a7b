/*
 * Reports -2 through the owning add-friend request when a progress callback for its request id
 * carries a nonzero second value.
 */
package com.nd.commplatform.request;

final class FriendAddErrorListener implements ProgressListener {
	final FriendAddRequest owner;

	FriendAddErrorListener(FriendAddRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int i, int j) {
		if (j != 0) {
			if (i == owner.requestId)
				owner.notifyResult(owner);
		}
	}

}
