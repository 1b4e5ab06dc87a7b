/*
 * Turns a progress event with a nonzero error for the score-submit request into result -2; events
 * for other ids are ignored.
 */
package com.nd.commplatform.request;

final class SubmitScoresErrorListener implements ProgressListener {

    final SubmitScoresRequest request;

    SubmitScoresErrorListener(SubmitScoresRequest request) {
        this.request = request;
    }

    @Override
    public final void onProgress(int requestID, int error) {
        if (error != 0 && requestID == request.requestId) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
