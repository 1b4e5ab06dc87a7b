/*
 * Handles completion of a ThirdPartyLoginRequest. For the matching id it takes the buffered reply,
 * detaches the callbacks, removes the pending entry and parses the bytes. Empty or invalid data
 * dispatches -3 with null. A parsed reply dispatches the server code together with the owner's
 * account type, whether that code is success or not.
 */
package com.nd.commplatform.request;

final class LoginResultListener implements CompleteListener {

    final ThirdPartyLoginRequest owner;

    LoginResultListener(ThirdPartyLoginRequest thirdPartyLoginRequest) {
        this.owner = thirdPartyLoginRequest;
    }

    @Override
    public final void onComplete(int id) {
        // Replies for ids other than the owner's current requestId are ignored.
        if (id == owner.requestId) {
            ResponseData responseData = (ResponseData) owner.pendingRequests
                    .get(id);
            // A failure in cleanup is only printed, so the reply is still processed.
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
                    // Code 2 clears the shared logged-in flag and session id before dispatch.
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    break;
                default:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    break;
                }
                // The account type is attached here for every parsed code, 0 or not.
                owner.dispatchResult(owner.response, resultCode, owner.accountType);
            } else {
            	// owner.response is not reassigned on this path and may hold an earlier parse or
            	// null.
            	resultCode = -3;
                owner.dispatchResult(owner.response, resultCode, null);
            }
        }
    }
    
}
