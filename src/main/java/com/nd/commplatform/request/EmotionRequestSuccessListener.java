/*
 * Completes an emotion request. It takes the ResponseData for the current id out of
 * pendingRequests, detaches the listeners and parses the bytes. Empty bytes or an invalid parse
 * dispatch -3; otherwise the server's result code is dispatched with no payload, after logging
 * and, for code 2, after clearing the shared login flag and session id.
 */
package com.nd.commplatform.request;

final class EmotionRequestSuccessListener implements CompleteListener {
    final EmotionRequest owner;

    EmotionRequestSuccessListener(EmotionRequest emotionRequest) {
        this.owner = emotionRequest;
    }

    @Override
    public final void onComplete(int requestId) {
        if (requestId == this.owner.requestId) {
            ResponseData responseData = (ResponseData) this.owner.pendingRequests.get(Integer.valueOf(requestId));
            // A failure while detaching or removing is only printed; the reply is still processed.
            try {
                NetworkFacade.getInstance().detachCallback(this.owner.requestId, this.owner.requestController);
                this.owner.pendingRequests.remove(Integer.valueOf(this.owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // owner.response is not refreshed on this path, so it carries the previous parse or
            // null.
            if (responseData.getData() == null || responseData.getData().length == 0) {
                this.owner.dispatchResult(this.owner.response, -3, null);
                return;
            }
            this.owner.response = new ResponseParser(responseData.getData());
            if (this.owner.response.isValid()) {
                int resultCode = this.owner.response.getResultCode();
                switch (resultCode) {
                    case 0:
                        Logger.info(this.owner.tag, "success request data!", this.owner.context);
                        break;
                    case 2:
                        Logger.error(this.owner.tag, "this error code is " + resultCode, this.owner.context);
                        PlatformState.loggedIn = false;
                        PlatformState.sessionId = null;
                        break;
                    default:
                        Logger.error(this.owner.tag, "this error code is " + resultCode, this.owner.context);
                        break;
                }
                // Every valid code, 0 included, reaches the caller through this one call with a
                // null payload.
                this.owner.dispatchResult(this.owner.response, resultCode, null);
                return;
            }
            Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
            this.owner.dispatchResult(this.owner.response, -3, null);
        }
    }
}
