/*
 * Turns a progress event with a nonzero error for the content-submit request into result -2, and
 * ignores events for other request ids.
 */
package com.nd.commplatform.request;

final class ContentSubmitErrorListener implements ProgressListener {

    final ContentSubmitRequest request;

    ContentSubmitErrorListener(ContentSubmitRequest request) {
        this.request = request;
    }

    @Override
    public final void onProgress(int requestID, int error) {
        if (error != 0 && requestID == request.requestId) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
