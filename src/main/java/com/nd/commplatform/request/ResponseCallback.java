/*
 * Passes completion of the owner's current pay-record request to
 * PayRecordRequest.onRequestComplete and ignores completions for any other request id.
 */
package com.nd.commplatform.request;

final class ResponseCallback implements CompleteListener {

	final PayRecordRequest owner;

	ResponseCallback(PayRecordRequest payRecordRequest) {
		super();
		owner = payRecordRequest;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			PayRecordRequest.onRequestComplete(owner, requestId);
		}
	}

}
