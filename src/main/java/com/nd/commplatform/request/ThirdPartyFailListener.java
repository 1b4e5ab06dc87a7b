/*
 * Turns a non-zero network error for the current ConfigRequest id into failure code -2, dispatched
 * through that request.
 */
package com.nd.commplatform.request;

final class ThirdPartyFailListener implements ErrorListener {
    final ConfigRequest owner;

    ThirdPartyFailListener(ConfigRequest o) {
        owner = o;
    }

    @Override
    public final void onError(int aId, int aErrorCode) {
        if (aId == owner.requestId) {
            if (aErrorCode != 0) {
                owner.dispatchResult(owner.response,
                		-2, null);
            }
        }
    }

}
