/*
 * Reports -2 through dispatchResult when the network layer signals a nonzero error code for the
 * request's current id; other ids and code 0 are ignored.
 */
package com.nd.commplatform.request;

final class PayPasswordResultListener implements ErrorListener {
    final PayPasswordRequest request;
    
    PayPasswordResultListener(PayPasswordRequest request) {
        this.request = request;
    }

    @Override
    public final void onError(int requestId, int errorcode) {
        if (requestId == this.request.requestId
                && errorcode != 0) {
            this.request.dispatchResult(this.request.response, -2, null);
        }
    }
}
