/*
 * Handles completion of a ThirdPlatformBindRequest. For the matching request id it takes the
 * buffered reply, detaches the callbacks, removes the pending entry, parses the bytes and
 * dispatches one result code to the owner. Empty or unparsable data gives -3; otherwise the
 * server's code is passed on.
 */
package com.nd.commplatform.request;

final class BindResultListener implements CompleteListener {

    final ThirdPlatformBindRequest owner;

    BindResultListener(ThirdPlatformBindRequest thirdPlatformLoginRequest) {
        this.owner = thirdPlatformLoginRequest;
    }

    @Override
    public final void onComplete(int id) {
        // Completions for other request ids are ignored, so only the latest request sent by the
        // owner is handled.
        if (id == owner.requestId) {
            ResponseData responseData = (ResponseData) owner.pendingRequests
                    .get(id);
            // A failure in cleanup is only printed, so the reply is still parsed and dispatched.
            try {
                NetworkFacade networkFacade = NetworkFacade.getInstance();
                networkFacade.detachCallback(owner.requestId, owner.callbacks);
                owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] data = responseData.getData();
            int resultCode = 0;
            if (data != null && data.length != 0) {
                owner.response = new ResponseParser(data);
                if (!owner.response.isValid()) {
                    Logger.error(owner.tag, "Invalid data!", owner.context);
                    resultCode = -3;
                    owner.dispatchResult(owner.response,
                            resultCode, null);
                    return;
                }
                resultCode = owner.response.getResultCode();

                switch (resultCode) {
                case 0:
                    Logger.info(owner.tag, "success request data!",
                            owner.context);
                    break;
                case 2:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    // Code 2 clears the shared logged-in flag and session id before the owner
                    // hears of it, so later requests see a logged-out state.
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    break;
                default:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    break;
                }
                owner.dispatchResult(owner.response, resultCode, null);
            } else {
                // owner.response is not reassigned on this path, so it passes whatever an earlier
                // parse left, or null.
                resultCode = -3;
                owner.dispatchResult(owner.response, resultCode, null);
            }
        }
    }

}
