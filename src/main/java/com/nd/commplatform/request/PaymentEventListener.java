/*
 * Error listener tied to a DataRequest; a nonzero event on that request's id dispatches code -2
 * with no data.
 */
package com.nd.commplatform.request;

final class PaymentEventListener implements ErrorListener {
	final DataRequest owner;
	
	PaymentEventListener(DataRequest owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onError(int requestId, int event) {
		if (requestId == owner.requestId && event != 0) {
			owner.dispatchResult(owner.response,
					-2, null);
		}
	}

}
