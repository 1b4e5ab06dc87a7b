/*
 * Dispatches -2 on the bound account list request when a progress event with a non-zero second
 * argument carries its current requestId; zero values and other ids are ignored.
 */
package com.nd.commplatform.request;

final class BoundAccountListErrorListener implements ProgressListener {

	BoundAccountListErrorListener(
			BoundAccountListRequest boundaccountlistrequest) {
		super();
		owner = boundaccountlistrequest;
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

	final BoundAccountListRequest owner;
}
