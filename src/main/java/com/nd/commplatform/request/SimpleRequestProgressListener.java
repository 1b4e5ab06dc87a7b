package com.nd.commplatform.request;

/**
 * A nonzero progress value for the login's current request is reported as -2 with no data.
 */
final class SimpleRequestProgressListener implements ProgressListener {
	final LoginRequest owner;

	SimpleRequestProgressListener(LoginRequest loginRequest) {
		owner = loginRequest;
	}

	@Override
	public final void onProgress(int requestId, int progress) {
		if (progress != 0 && requestId == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
