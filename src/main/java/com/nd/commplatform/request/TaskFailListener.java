/*
 * Treats any nonzero progress value for the change-password request's id as a failure and reports
 * -2 with no data.
 */
package com.nd.commplatform.request;

final class TaskFailListener implements ProgressListener {

	final ChangePasswordRequest owner;

	TaskFailListener(ChangePasswordRequest handler) {
		owner = handler;
	}

	@Override
	public final void onProgress(int id, int progress) {
		if (progress != 0 && id == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
