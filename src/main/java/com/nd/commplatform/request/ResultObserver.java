/*
 * Progress listener that reports result -2 with no data to its owning request. This happens only
 * when a nonzero action arrives for that request's id; other ids are ignored.
 */
package com.nd.commplatform.request;

final class ResultObserver implements ProgressListener {
	final AccountRequest owner;

	ResultObserver(AccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int requestId, int action) {
		if (0 != action && requestId == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
