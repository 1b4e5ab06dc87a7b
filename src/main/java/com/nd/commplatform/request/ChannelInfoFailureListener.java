/*
 * Reports a nonzero error for the owner's current request as -2, storing the mapped code first so
 * PlatformState.extraParams matches what the callback receives.
 */
package com.nd.commplatform.request;

final class ChannelInfoFailureListener implements ErrorListener {
	final ChannelInfoRequest owner;

	ChannelInfoFailureListener(ChannelInfoRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestKey, int errorCode) {
		if (requestKey == owner.requestId && errorCode != 0) {
            owner.storeResultCode(-2);
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
