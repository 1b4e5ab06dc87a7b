/*
 * For AccountListFetcher, dispatches -2 with no payload when onError reports a nonzero error for
 * the fetcher's current request id; other callbacks are ignored.
 */
package com.nd.commplatform.request;

final class RequestFailureListener implements ErrorListener {
    final AccountListFetcher owner;

    RequestFailureListener(AccountListFetcher accountListFetcher) {
        this.owner = accountListFetcher;
    }

    @Override
    public final void onError(int requestId, int error) {
        if (requestId == this.owner.requestId) {
            if (error != 0) {
                this.owner.dispatchResult(this.owner.response, -2, null);
            }
        }
    }
}
