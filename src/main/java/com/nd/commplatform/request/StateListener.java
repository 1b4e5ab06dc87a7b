/*
 * Turns an error report for its task's request id with a non-zero code into a -2 result dispatched
 * with the task's response.
 */
package com.nd.commplatform.request;

final class StateListener implements ErrorListener {
	final LoginRequestTask target;

	StateListener(LoginRequestTask target) {
		this.target = target;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId == this.target.requestId && errorCode != 0) {
			this.target.dispatchResult(this.target.response, -2, null);
		}
	}
}
