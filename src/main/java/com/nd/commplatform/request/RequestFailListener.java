/*
 * Reports -2 with an empty page holding the stranger request's pagination when an error callback
 * for its request id has a nonzero second value.
 */
package com.nd.commplatform.request;

final class RequestFailListener implements ErrorListener {
	final StrangerListRequest owner;

	RequestFailListener(StrangerListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int i, int j) {
		if (i == owner.requestId) {
			if (j != 0)
				owner.dispatchResult(owner.response, -2, owner.buildResult());
		}
	}

}
