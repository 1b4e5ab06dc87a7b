/*
 * Dispatches -2 on the platform user list request for a non-zero error code on its current
 * requestId; zero codes and events for other ids are ignored.
 */
package com.nd.commplatform.request;

final class ThirdPlatformUserListFailureListener implements ErrorListener {

	ThirdPlatformUserListFailureListener(ThirdPlatformUserListRequest thirdplatformuserlistrequest) {
		super();
		owner = thirdplatformuserlistrequest;
	}

	@Override
	public final void onError(int requestId, int errorCode) {
		if (requestId != owner.requestId)
			return;
		if (errorCode != 0)
			owner.dispatchResult(owner.response, -2, null);
	}

	final ThirdPlatformUserListRequest owner;
}
