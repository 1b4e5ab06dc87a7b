/*
 * Treats any nonzero progress value for the owner's request id as a failure and reports -2 with no
 * data.
 */
package com.nd.commplatform.request;

final class BalanceFailListener implements ProgressListener {

	final BalanceRequest owner;

	BalanceFailListener(BalanceRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int id, int progress) {
		if (progress != 0 && id == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
