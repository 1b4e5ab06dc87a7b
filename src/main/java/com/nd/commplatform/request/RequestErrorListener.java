/*
 * Reports -2 with an empty page holding the stranger request's pagination when a progress callback
 * for its request id has a nonzero second value.
 */
package com.nd.commplatform.request;

final class RequestErrorListener implements ProgressListener {
	final StrangerListRequest owner;

	RequestErrorListener(StrangerListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int i, int j) {
		if (j != 0 && i == owner.requestId) {
			owner.dispatchResult(owner.response, -2, owner.buildResult());
		}
	}

}
