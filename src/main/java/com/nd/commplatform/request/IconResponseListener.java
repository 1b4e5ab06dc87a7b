package com.nd.commplatform.request;

/**
 * Ends the owner's pending icon request with error -2 when its id reports a nonzero error.
 */
final class IconResponseListener implements ErrorListener {
	final IconRequest2 owner;

	IconResponseListener(final IconRequest2 req) {
		owner = req;
	}

	@Override
	public final void onError(final int id, final int code) {
		if (id == owner.requestId && code != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
