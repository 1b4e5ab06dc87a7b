/*
 * Dispatches result code -2 to the owning PhoneAndUserNameRequest when a nonzero progress event
 * arrives for its current request id; other ids are ignored.
 */
package com.nd.commplatform.request;

final class OrderedRefreshListener implements ProgressListener {
    final PhoneAndUserNameRequest owner;

    OrderedRefreshListener(PhoneAndUserNameRequest request) {
        owner = request;
    }

    @Override
	public final void onProgress(int id, int percent) {
        if (percent != 0 && id == owner.requestId) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
