/*
 * Error listener for the third-party login request: a non-zero error on the task's current request
 * id is reported as -2.
 */
package com.nd.commplatform.request;

final class ThirdPartyLoginFailListener implements ErrorListener {
	final ThirdPartyLoginTask owner;

	ThirdPartyLoginFailListener(ThirdPartyLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if ((requestId != this.owner.requestId)
				|| (errorCode == 0)) {
			return;
		}

		this.owner.dispatchResult(this.owner.response,
				-2, null);
	}

}
