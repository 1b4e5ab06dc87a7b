/*
 * Treats any nonzero progress value for the pay-password request's id as a failure and reports -2
 * with no data.
 */
package com.nd.commplatform.request;

final class PayPasswordFailListener implements ProgressListener {

	final PayPasswordRequest2 owner;

	PayPasswordFailListener(PayPasswordRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int id, int progress) {
		if (progress != 0 && id == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
