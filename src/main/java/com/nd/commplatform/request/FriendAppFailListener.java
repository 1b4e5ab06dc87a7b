/*
 * Reports -2 with an empty page holding the owner's pagination when an error callback for the
 * owner's request id has a nonzero second value.
 */
package com.nd.commplatform.request;

final class FriendAppFailListener implements ErrorListener {
	final FriendAppListRequest owner;

	FriendAppFailListener(FriendAppListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int i, int j) {
		if (i == owner.requestId) {
			if (j != 0)
				owner.dispatchResult(owner.response, -2,owner.buildResult());
		}
	}

}
