/*
 * When onError arrives with the owner's current id and a nonzero error, dispatches -2 with no
 * payload; anything else is ignored.
 */
package com.nd.commplatform.request;

final class EmotionRequestFailListener implements ErrorListener {
    final EmotionRequest owner;

    EmotionRequestFailListener(EmotionRequest emotionRequest) {
        this.owner = emotionRequest;
    }

    @Override
    public final void onError(int requestId, int error) {
        if (requestId == this.owner.requestId) {
            if (error != 0) {
                this.owner.dispatchResult(this.owner.response, -2, null);
            }
        }
    }
}
