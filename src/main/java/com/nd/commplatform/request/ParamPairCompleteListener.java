package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class ParamPairCompleteListener implements CompleteListener {
	final ParamPairRequest owner;

	ParamPairCompleteListener(ParamPairRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			ParamPairRequest.handleResponse(owner, requestId);
		}
	}
}
