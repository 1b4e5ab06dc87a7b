/*
 * Sends result -2 to the callback when a nonzero progress code arrives for the owner's current
 * order-status request.
 */
package com.nd.commplatform.request;

final class OrderStatusErrorListener implements ProgressListener {
	final OrderStatusRequest owner;

	OrderStatusErrorListener(OrderStatusRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestKey, int errorCode) {
		if (errorCode != 0 && requestKey == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
