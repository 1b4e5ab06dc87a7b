package com.nd.commplatform.request;

/**
 * A nonzero state for the owner's current request is reported as -2.
 */
final class SendMsgProgressListener implements ProgressListener {
	final SendMsgRequest owner;

	SendMsgProgressListener(SendMsgRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int requestId, int state) {
		if (state != 0 && requestId == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
