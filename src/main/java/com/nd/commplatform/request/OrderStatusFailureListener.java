/*
 * Reports a nonzero error for the owner's current order-status request as -2; errors for other ids
 * are ignored.
 */
package com.nd.commplatform.request;

final class OrderStatusFailureListener implements ErrorListener {
	final OrderStatusRequest owner;

	OrderStatusFailureListener(OrderStatusRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestKey, int errorCode) {
		if (requestKey == owner.requestId && errorCode != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
