/*
 * On any non-zero progress value for the owner's current request id, calls
 * PrizeRequest.handleError with the owner and its current response.
 */
package com.nd.commplatform.request;

final class NetRequestFailListener implements ProgressListener {
    
    final PrizeRequest owner;

    NetRequestFailListener(PrizeRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int requestId, int progress) {
        if (0 != progress) {
            if (requestId == owner.requestId) {
            	PrizeRequest.handleError(owner, owner.response);
            }
        }
    }
}
