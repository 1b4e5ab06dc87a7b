/*
 * Treats any nonzero progress value for the pay-state request's id as a failure and reports -2
 * with no data.
 */
package com.nd.commplatform.request;

final class PayStateFailListener implements ProgressListener {

	final PayStateRequest owner;

	PayStateFailListener(PayStateRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int id, int progress) {
		if (progress != 0 && id == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
