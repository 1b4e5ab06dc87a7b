/*
 * Reports a nonzero error for the owner's current phone-binding request as -2, passing the last
 * parsed response, possibly null.
 */
package com.nd.commplatform.request;

final class PhoneBindStatusFailureListener implements ErrorListener {
	final PhoneBindStatusRequest owner;

	PhoneBindStatusFailureListener(PhoneBindStatusRequest request) {
		owner = request;
	}

	@Override
	public final void onError(int requestKey, int errorCode) {
		if (requestKey == owner.requestId && errorCode != 0) {
			owner.dispatchResult(owner.response, -2, null);
		}
	}
}
