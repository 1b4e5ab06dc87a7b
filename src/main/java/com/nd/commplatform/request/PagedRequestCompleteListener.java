/*
 * Passes completion of the owning FriendListRequest2's current request to its static
 * handleResponse; callbacks for any other request id are dropped.
 */
package com.nd.commplatform.request;

final class PagedRequestCompleteListener implements CompleteListener{
	
	 PagedRequestCompleteListener(FriendListRequest2 owner) { super(); this.owner = owner; }
	 
	final FriendListRequest2 owner;
	
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			FriendListRequest2.handleResponse(owner, requestId);
		}
	}
}
