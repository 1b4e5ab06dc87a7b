/*
 * Reports -2 with an item-less PagedResult from the owner whenever a progress callback for the
 * owner's current request id carries a nonzero value.
 */
package com.nd.commplatform.request;

final class FriendListProgressListener2 implements ProgressListener {

	FriendListProgressListener2(FriendListRequest3 owner) {
		super();
		this.owner = owner;
	}

	final FriendListRequest3 owner;

	public final void onProgress(int requestId, int current) {
		if (current != 0 && requestId == owner.requestId) {
			owner.dispatchResult(owner.response, -2, owner.buildResult());
		}
	}
}
