/*
 * Reports -2 with an item-less PagedResult when an error callback for the owner's current request
 * carries a nonzero value; other calls are ignored.
 */
package com.nd.commplatform.request;

final class UserSearchErrorListener implements ErrorListener{
	
	UserSearchErrorListener(UserSearchRequest owner) { super(); this.owner = owner; }
	
	final UserSearchRequest owner;
	
	public final void onError(int requestId, int current) {
		if (requestId != owner.requestId || current == 0) {
			return;
		}
		owner.dispatchResult(owner.response,-2,owner.buildResult());
	}
	
}
