/*
 * Turns a progress event with a nonzero error for the user ranking request into result -2; other
 * ids are ignored.
 */
package com.nd.commplatform.request;

final class UserRankErrorListener implements ProgressListener {

    final UserRankRequest request;

    UserRankErrorListener(UserRankRequest request) {
        this.request = request;
    }

    @Override
    public final void onProgress(int requestID, int error) {
        if (error != 0 && requestID == request.requestId) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
