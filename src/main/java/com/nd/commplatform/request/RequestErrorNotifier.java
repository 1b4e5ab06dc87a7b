/*
 * Reports -2 with no result object through the owning FriendListRequest when a progress callback
 * for its request id carries a nonzero second value.
 */
package com.nd.commplatform.request;

final class RequestErrorNotifier implements ProgressListener {
	final FriendListRequest owner;

	RequestErrorNotifier(FriendListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int i, int j) {
		if (j != 0 && i == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}

}
