/*
 * Reports -2 through the platform user list request when a progress event with a non-zero second
 * argument arrives for its current requestId; zero values and other ids are ignored.
 */
package com.nd.commplatform.request;

final class ThirdPlatformUserListErrorListener implements ProgressListener {

	ThirdPlatformUserListErrorListener(
			ThirdPlatformUserListRequest thirdplatformuserlistrequest) {
		super();
		owner = thirdplatformuserlistrequest;
	}

	@Override
	public final void onProgress(int requestId, int currentSize) {
		if (currentSize == 0)
			return;
		if (requestId != owner.requestId)
			return;
		else {
			owner.dispatchResult(owner.response, -2, null);
			return;
		}
	}

	final ThirdPlatformUserListRequest owner;
}
