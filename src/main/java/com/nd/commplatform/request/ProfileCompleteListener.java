/*
 * Forwards a completion to the ConfigRequest's onRequestComplete, but only for that request's
 * current id; other ids are ignored.
 */
package com.nd.commplatform.request;

final class ProfileCompleteListener implements CompleteListener {

    final ConfigRequest request;

    ProfileCompleteListener(ConfigRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(int requestID) {
        if (requestID != request.requestId)
            return;
        this.request.onRequestComplete(requestID);

    }
}
