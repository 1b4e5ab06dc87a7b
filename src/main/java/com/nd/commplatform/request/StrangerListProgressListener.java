/*
 * Reports -2 with an item-less PagedResult whenever a progress callback for the owner's current
 * request id carries a nonzero value.
 */
package com.nd.commplatform.request;

final class StrangerListProgressListener implements ProgressListener {

	StrangerListProgressListener(StrangerListRequest2 owner) {
		super();
		this.owner = owner;
	}

	final StrangerListRequest2 owner;

	public final void onProgress(int requestId, int current) {
		if (current != 0 && requestId == owner.requestId) {
			owner.dispatchResult(owner.response, -2, owner.buildResult());
		}
	}
}
