/*
 * Progress listener for an AppInfoRequest: a non-zero result for that request's id dispatches the
 * parser with code -2 and no data.
 */
package com.nd.commplatform.request;

final class ValueChangeAdapter implements ProgressListener {
	final AppInfoRequest owner;

	ValueChangeAdapter(AppInfoRequest v) {
		owner = v;
	}

	@Override
	public final void onProgress(int key, int ret) {
		if (ret != 0 && key == owner.requestId) {
			owner.dispatchResult(owner.parser, -2, null);
		}
	}
}
