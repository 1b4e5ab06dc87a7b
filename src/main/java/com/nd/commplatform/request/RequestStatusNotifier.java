/*
 * Reports -2 with no result object through the owning FriendListRequest when an error callback for
 * its request id carries a nonzero second value.
 */
package com.nd.commplatform.request;

final class RequestStatusNotifier implements ErrorListener {
	final FriendListRequest owner;

	RequestStatusNotifier(FriendListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int i, int j) {
		if (i == owner.requestId) {
			if (j != 0)
				owner.dispatchResult(owner.response, -2, null);
		}
	}

}
