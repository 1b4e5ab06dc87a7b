/*
 * Dispatches result code -2 to the owning PhoneNoRequest2 when a progress event with a nonzero
 * percent arrives for its current request id.
 */
package com.nd.commplatform.request;

final class PhoneNoRefreshListener implements ProgressListener {
    final PhoneNoRequest2 owner;

    PhoneNoRefreshListener(PhoneNoRequest2 request) {
        owner = request;
    }

    @Override
	public final void onProgress(int id, int percent) {
        if (percent != 0 && id == owner.requestId) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
