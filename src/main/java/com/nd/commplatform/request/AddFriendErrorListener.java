/*
 * Reports -2 to the add-friend request's handler when an error callback for its current request id
 * carries a nonzero value; all other calls are ignored.
 */
package com.nd.commplatform.request;

final class AddFriendErrorListener implements ErrorListener{
	
	AddFriendErrorListener(AddFriendRequest owner) { super(); this.owner = owner; }
	
	final AddFriendRequest owner;
	
	public final void onError(int requestId, int current) {
		if (requestId != owner.requestId || current == 0) {
			return;
		}
		owner.dispatchResult(owner.response,-2,null);
	}
	
}
