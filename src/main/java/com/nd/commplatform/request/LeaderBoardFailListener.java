/*
 * Turns an error event with a nonzero code for the leaderboard request into result -2; events for
 * other ids are ignored.
 */
package com.nd.commplatform.request;

final class LeaderBoardFailListener implements ErrorListener {

    final LeaderBoardRequest request;

    LeaderBoardFailListener(LeaderBoardRequest request) {
        this.request = request;
    }

    @Override
    public final void onError(int requestID, int error) {
        if (requestID == request.requestId && error != 0) {
            request.dispatchResult(request.response, -2, null);
        }
    }
}
