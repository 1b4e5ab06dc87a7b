/*
 * Error callback for MerchantInfoRequest. A nonzero status for the current request id dispatches
 * -2 with null data; other ids and status 0 are ignored.
 */
package com.nd.commplatform.request;

final class MerchantInfoFailureListener implements ErrorListener {
	final MerchantInfoRequest owner;

	MerchantInfoFailureListener(MerchantInfoRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestTag, int statusCode) {
		if (requestTag != owner.requestId)
			return;
		if (statusCode != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
