/*
 * Reports -2 to the bind request when a progress event with a non-zero second argument arrives for
 * its current requestId; all other events are ignored.
 */
package com.nd.commplatform.request;

final class BindErrorListener implements ProgressListener {

	BindErrorListener(BindDefault91AccountRequest bind91accountrequest) {
		super();
		owner = bind91accountrequest;
	}

	@Override
	public final void onProgress(int requestId, int currentSize) {
		if (currentSize == 0)
			return;
		if (requestId != owner.requestId)
			return;
		else {
			owner.dispatchResult(owner.response, -2, null);
			return;
		}
	}

	final BindDefault91AccountRequest owner;
}
