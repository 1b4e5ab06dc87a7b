/*
 * Passes a completion callback to PrizeRequest.handleCompletion, but only when its id matches the
 * owning PrizeRequest's current request id.
 */
package com.nd.commplatform.request;

final class NetRequestDoneListener implements CompleteListener {
    
    final PrizeRequest owner;

    NetRequestDoneListener(PrizeRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(int requestId) {
        if (requestId == owner.requestId) {
        	PrizeRequest.handleCompletion(owner, requestId);
        }
    }
}
