/*
 * Turns a non-zero network error for the current TokenVerifyTask request id into failure code -2,
 * dispatched through that task.
 */
package com.nd.commplatform.request;

final class ManagerSecondaryListener implements ErrorListener {
    final TokenVerifyTask owner;

    ManagerSecondaryListener(TokenVerifyTask o) {
        owner = o;
    }

    @Override
    public final void onError(int aId, int aErrorCode) {
        if (aId == owner.requestId) {
            if (aErrorCode != 0) {
                owner.dispatchResult(owner.response, -2, null);
            }
        }
    }
}
