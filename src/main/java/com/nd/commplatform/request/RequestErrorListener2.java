/*
 * Progress listener for PurchaseRequest; a nonzero event on the current id reports -2 with the
 * last parsed response, which is null before completion.
 */
package com.nd.commplatform.request;

final class RequestErrorListener2 implements ProgressListener {
	final PurchaseRequest owner;

	RequestErrorListener2(PurchaseRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestId, int event) {
		if (event != 0 && requestId == owner.requestId) {
			owner
					.dispatchResult(owner.response,
							-2, null);
		}
	}
}
