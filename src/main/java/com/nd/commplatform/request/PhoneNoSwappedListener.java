/*
 * Dispatches result code -2 to the owning PhoneNoRequest2 when a nonzero error arrives for its
 * current request id; zero errors and other ids are ignored.
 */
package com.nd.commplatform.request;

final class PhoneNoSwappedListener implements ErrorListener {
    final PhoneNoRequest2 owner;

    PhoneNoSwappedListener(PhoneNoRequest2 request) {
        owner = request;
    }

    @Override
	public final void onError(int id, int error) {
        if (id == owner.requestId && error != 0) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
