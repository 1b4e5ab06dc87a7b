/*
 * On a progress callback with a nonzero value for the owner's current request id, calls
 * FriendListRequest2.notifyFailure with the owner's parser and a fresh buildResult.
 */
package com.nd.commplatform.request;

final class PagedRequestProgressListener implements ProgressListener {

	PagedRequestProgressListener(FriendListRequest2 owner) {
		super();
		this.owner = owner;
	}

	final FriendListRequest2 owner;

	public final void onProgress(int requestId, int current) {
		if (current != 0 && requestId == owner.requestId) {
			FriendListRequest2.notifyFailure(owner, owner.response,owner.buildResult());
		}
	}
}
