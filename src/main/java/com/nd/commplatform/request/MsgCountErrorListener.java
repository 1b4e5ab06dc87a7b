package com.nd.commplatform.request;

/**
 * A nonzero error for the owner's current request is reported as -2.
 */
final class MsgCountErrorListener implements ErrorListener {
	final MsgCountRequest owner;

	MsgCountErrorListener(MsgCountRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int requestId, int code) {
		if (requestId == owner.requestId && code != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
