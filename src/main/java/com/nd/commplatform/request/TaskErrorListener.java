/*
 * Reports -2 to the owning change-password request when an error with a nonzero code arrives for
 * its request id.
 */
package com.nd.commplatform.request;

final class TaskErrorListener implements ErrorListener {

	final ChangePasswordRequest owner;

	TaskErrorListener(ChangePasswordRequest handler) {
		owner = handler;
	}

	@Override
	public final void onError(int id, int exception) {
		if (id == owner.requestId && exception != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}

}
