/*
 * Dispatches -2 for a nonzero progress code on the owner's current phone-binding request;
 * owner.response is whatever the last completed reply set, possibly null.
 */
package com.nd.commplatform.request;

final class PhoneBindStatusErrorListener implements ProgressListener {
	final PhoneBindStatusRequest owner;

	PhoneBindStatusErrorListener(PhoneBindStatusRequest request) {
		owner = request;
	}

	@Override
	public final void onProgress(int requestKey, int errorCode) {
		if (errorCode != 0 && requestKey == owner.requestId) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
