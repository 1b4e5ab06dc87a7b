package com.nd.commplatform.request;

/**
 * Watches progress states and ends the owner's pending request when its id reports a nonzero
 * state.
 */
final class StateChangeListener2 implements ProgressListener {
	final IconRequest2 owner;
	
	StateChangeListener2(final IconRequest2 req) {
		owner = req;
	}
	
	@Override
	public final void onProgress(final int id, final int state) {
		// a failed state for the pending request ends it with error -2
		if (state != 0 && id == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
	
}
