package com.nd.commplatform.request;

/**
 * Passes the completion of the owner's current request on to its response handler.
 */
final class MsgRecordListCompleteListener implements CompleteListener {
	final MsgRecordListRequest owner;

	MsgRecordListCompleteListener(MsgRecordListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(int requestId) {
		if (requestId == owner.requestId) {
			MsgRecordListRequest.handleResponse(owner, requestId);
		}
	}
}
