/*
 * Turns an error event with a nonzero code for the user ranking request into result -2; other ids
 * are ignored.
 */
package com.nd.commplatform.request;

final class UserRankFailListener implements ErrorListener {

    final UserRankRequest request;

    UserRankFailListener(UserRankRequest request) {
        this.request = request;
    }

    @Override
    public final void onError(int requestID, int error) {
        if (requestID == request.requestId && error != 0) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
