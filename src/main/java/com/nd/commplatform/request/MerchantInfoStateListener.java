/*
 * Progress callback for MerchantInfoRequest. A nonzero state for the current request id dispatches
 * -2 with null data; anything else is ignored.
 */
package com.nd.commplatform.request;

final class MerchantInfoStateListener implements ProgressListener {
	final MerchantInfoRequest owner;

	MerchantInfoStateListener(MerchantInfoRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestID, int state) {
		if (state != 0 && requestID == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
