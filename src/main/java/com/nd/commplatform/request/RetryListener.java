/*
 * An error whose id matches the owner's requestId and whose status is non-zero dispatches the
 * owner's response with code -2 and null data.
 */
package com.nd.commplatform.request;

final class RetryListener implements ErrorListener {
    final AccountRequest owner;

    RetryListener(AccountRequest aOwner) {
        owner = aOwner;
    }

    @Override
    public final void onError(int id, int status) {
        if (id == owner.requestId && status != 0) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }
}
