/*
 * Reports -2 through dispatchResult when a progress callback for the upload's current id carries a
 * nonzero filesize; a zero filesize or another id is ignored.
 */
package com.nd.commplatform.request;

final class PortraitUploadStatusListener implements ProgressListener {
    final PortraitUploadRequest request;
    
    PortraitUploadStatusListener(PortraitUploadRequest request) {
        this.request = request;
    }

    @Override
    public final void onProgress(int requestId, int filesize) {
        if (filesize != 0 && requestId == request.requestId) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
