/*
 * Reports -2 with an empty page holding the owner's pagination when a progress callback for the
 * owner's request id has a nonzero second value.
 */
package com.nd.commplatform.request;

final class FriendAppErrorListener implements ProgressListener {
	final FriendAppListRequest owner;

	FriendAppErrorListener(FriendAppListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int i, int j) {
		if (j != 0) {
			if (i == owner.requestId) {
				owner.dispatchResult(owner.response, -2,owner.buildResult());
			}
		}
	}

}
