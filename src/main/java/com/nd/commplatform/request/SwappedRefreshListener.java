/*
 * Dispatches -2 to the owning PhoneAndUserNameRequest when a nonzero error arrives for its current
 * request id; all other events are ignored.
 */
package com.nd.commplatform.request;

final class SwappedRefreshListener implements ErrorListener {
    final PhoneAndUserNameRequest owner;

    SwappedRefreshListener(PhoneAndUserNameRequest request) {
        owner = request;
    }

    @Override
	public final void onError(int id, int error) {
        if (id == owner.requestId && error != 0) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
