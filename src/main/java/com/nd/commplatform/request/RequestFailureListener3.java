/*
 * Error listener for PurchaseRequest; a nonzero event on the current request id dispatches -2 with
 * no data.
 */
package com.nd.commplatform.request;

final class RequestFailureListener3 implements ErrorListener {
	final PurchaseRequest owner;

	RequestFailureListener3(PurchaseRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestId, int event) {
		if (requestId == owner.requestId && event != 0) {
			owner
					.dispatchResult(owner.response,
							-2, null);
		}
	}
}
