/*
 * Treats any nonzero progress value for the owning batch user-info request's id as a failure and
 * reports -2.
 */
package com.nd.commplatform.request;

final class BatchUserInfoFailListener implements ProgressListener {

	final BatchUserInfoRequest owner;

	BatchUserInfoFailListener(BatchUserInfoRequest ownser) {
		this.owner = ownser;
	}

	@Override
	public final void onProgress(int id, int progress) {
		if (progress != 0 && id == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
