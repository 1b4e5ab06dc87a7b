/*
 * Watches progress for a ProductNumRequest. A nonzero progress for that request's own id makes the
 * request dispatch its response with code -2 and no data.
 */
package com.nd.commplatform.request;

final class ResultCheckListener implements ProgressListener {
	final ProductNumRequest host;

	ResultCheckListener(ProductNumRequest task) {
		host = task;
	}

	@Override
	public final void onProgress(int id, int progress) {
		if (progress != 0 && id == host.requestId) {
			host.dispatchResult(host.response, -2, null);
		}
	}
}
