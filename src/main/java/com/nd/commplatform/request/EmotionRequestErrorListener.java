/*
 * Turns a nonzero progress error for the owner's current request id into dispatchResult code -2
 * with no payload; zero errors and other ids are ignored.
 */
package com.nd.commplatform.request;

final class EmotionRequestErrorListener implements ProgressListener {
    final EmotionRequest owner;

    EmotionRequestErrorListener(EmotionRequest emotionRequest) {
        this.owner = emotionRequest;
    }

    @Override
    public final void onProgress(int requestId, int error) {
        if (error != 0) {
            if (requestId == this.owner.requestId) {
                this.owner.dispatchResult(this.owner.response, -2, null);
            }
        }
    }
}
