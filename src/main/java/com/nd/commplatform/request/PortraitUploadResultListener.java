/*
 * Reports -2 through dispatchResult when the network layer signals a nonzero error code for the
 * upload's current id; other ids and code 0 are ignored.
 */
package com.nd.commplatform.request;

final class PortraitUploadResultListener implements ErrorListener {
    final PortraitUploadRequest request;
    
    PortraitUploadResultListener(PortraitUploadRequest request) {
        this.request = request;
    }

    @Override
    public final void onError(int requestId, int errorcode) {
        if (requestId == request.requestId
                && errorcode != 0) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
