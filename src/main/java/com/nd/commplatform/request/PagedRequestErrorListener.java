/*
 * On an error callback with a nonzero value for the owner's current request, calls
 * FriendListRequest2.notifyFailure with the owner's parser and a fresh result from buildResult.
 */
package com.nd.commplatform.request;

final class PagedRequestErrorListener implements ErrorListener{
	
	PagedRequestErrorListener(FriendListRequest2 owner) { super(); this.owner = owner; }
	
	final FriendListRequest2 owner;
	
	public final void onError(int requestId, int current) {
		if (requestId != owner.requestId || current == 0) {
			return;
		}
		FriendListRequest2.notifyFailure(owner, owner.response,owner.buildResult());
	}
	
}
