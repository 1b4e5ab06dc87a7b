/*
 * Calls PrizeRequest.handleError with the owner and its response for a non-zero error code on the
 * owner's current request id.
 */
package com.nd.commplatform.request;

final class NetRequestResultListener implements ErrorListener {
    
    final PrizeRequest owner;

    NetRequestResultListener(PrizeRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int requestId, int errorCode) {
        if (requestId == owner.requestId && errorCode != 0) {
            PrizeRequest.handleError(owner, owner.response);
        }
    }
}
