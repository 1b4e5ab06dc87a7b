package com.nd.commplatform.request;

/**
 * Dispatches result -2 for the owning request when a non-zero error is reported for its request id.
 */
final class ResultCallbackListener implements ErrorListener {
	final ProductNumRequest host;

	ResultCallbackListener(ProductNumRequest task) {
		host = task;
	}

	@Override
	public final void onError(int id, int code) {
		if (id == host.requestId && code != 0) {
			host.dispatchResult(host.response, -2, null);
		}
	}
}
