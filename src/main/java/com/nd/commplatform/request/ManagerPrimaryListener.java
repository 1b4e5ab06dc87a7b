/*
 * Reports a non-zero progress status for the current TokenVerifyTask request id as failure code
 * -2, through its dispatchResult.
 */
package com.nd.commplatform.request;

final class ManagerPrimaryListener implements ProgressListener {
    final TokenVerifyTask owner;

    ManagerPrimaryListener(TokenVerifyTask o) {
        owner = o;
    }

    @Override
    public final void onProgress(int aId, int aStatus) {
        if (aStatus != 0) {
            if (aId == owner.requestId) {
                owner.dispatchResult(owner.response, -2, null);
            }
        }
    }
}
