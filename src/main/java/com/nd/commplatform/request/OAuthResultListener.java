/*
 * Handles completion of a ThirdPlatformOAuthRequest. For the matching request id it takes the
 * buffered reply, detaches the callbacks, removes the pending entry, parses the bytes and
 * dispatches one result. Empty or invalid data gives -3. A zero server code also saves the
 * returned third-platform id and passes a ResultStatus, while code 2 clears the shared login
 * state.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ResultStatus;

final class OAuthResultListener implements CompleteListener {

    final ThirdPlatformOAuthRequest owner;

    OAuthResultListener(ThirdPlatformOAuthRequest thirdPlatformLoginRequest) {
        this.owner = thirdPlatformLoginRequest;
    }

    @Override
    public final void onComplete(int id) {
        if (id == owner.requestId) {
            // The buffer is read before the entry is removed below, so startRequest must already
            // have stored it under this id.
            ResponseData responseData = (ResponseData) owner.pendingRequests
                    .get(id);
            try {
                NetworkFacade networkFacade = NetworkFacade.getInstance();
                networkFacade.detachCallback(owner.requestId, owner.callbacks);
                owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
            } catch (Exception e) {
                // A failure in cleanup is only printed, so the reply is still parsed.
                e.printStackTrace();
            }
            byte[] data = responseData.getData();
            int resultCode = 0;
            ResultStatus result = null;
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
                    // A missing ThirdPlatformId becomes an empty string, which is still saved
                    // under the account type key.
                    String thirdPlatformId = owner.response
                            .getJson().optString("ThirdPlatformId", "");
                    ThirdPlatformPrefs.saveValue(owner.context, "" + owner.accountType,
                            thirdPlatformId);
                    // accountType must be a decimal integer string; otherwise parseInt throws
                    // after the id was saved, and nothing is dispatched.
                    result = new ResultStatus(Integer.parseInt(owner.accountType),
                            thirdPlatformId);
                    break;
                case 2:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    PlatformState.loggedIn = false;
                    // Code 2 clears the shared logged-in flag and session id.
                    PlatformState.sessionId = null;
                    break;
                default:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    break;
                }
                // result stays null for every non-zero code, so callers get a ResultStatus only on
                // success.
                owner.dispatchResult(owner.response, resultCode, result);
            } else {
                resultCode = -3;
                owner.dispatchResult(owner.response, resultCode, null);
            }
        }
    }

}
