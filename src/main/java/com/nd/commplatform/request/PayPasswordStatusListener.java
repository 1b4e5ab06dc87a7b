/*
 * Reports -2 through dispatchResult when a progress callback for the request's current id carries
 * a nonzero filesize; a zero filesize or another id is ignored.
 */
package com.nd.commplatform.request;

final class PayPasswordStatusListener implements ProgressListener {
    final PayPasswordRequest request;
    
    PayPasswordStatusListener(PayPasswordRequest request) {
        this.request = request;
    }

    @Override
    public final void onProgress(int requestId, int filesize) {
        if (filesize != 0 && requestId == this.request.requestId) {
            this.request.dispatchResult(this.request.response, -2, null);
        }
    }
}
