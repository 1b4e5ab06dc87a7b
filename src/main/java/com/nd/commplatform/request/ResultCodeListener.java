/*
 * Forwards a completion to AccountListFetcher.handleResponse only when its id matches the
 * fetcher's current requestId; other ids are ignored.
 */
package com.nd.commplatform.request;

final class ResultCodeListener implements CompleteListener {
    
    final AccountListFetcher outer;
    
    ResultCodeListener(AccountListFetcher outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onComplete(int i) {
        if(i == outer.requestId) {
            outer.handleResponse(i);
        }
    }
}
