/*
 * Reports -2 with an item-less PagedResult when an error callback for the owner's current request
 * carries a nonzero value; other calls are ignored.
 */
package com.nd.commplatform.request;

final class StrangerListErrorListener implements ErrorListener{
	
	StrangerListErrorListener(StrangerListRequest2 owner) { super(); this.owner = owner; }
	
	final StrangerListRequest2 owner;
	
	public final void onError(int requestId, int current) {
		if (requestId != owner.requestId || current == 0) {
			return;
		}
		owner.dispatchResult(owner.response,-2,owner.buildResult());
	}
	
}
