/*
 * Completes a profile update. It retrieves and drops the pending ResponseData, parses it, and
 * dispatches the server's code with no payload. On code 0 the nickname of the sent NdUserInfo
 * becomes PlatformState.cachedNickname, code 2 clears the shared login flag and session id, and
 * empty bytes or an invalid parse give -3.
 */
package com.nd.commplatform.request;

final class UserInfoRequestSuccessListener implements CompleteListener {
    final UserInfoRequest owner;

    UserInfoRequestSuccessListener(UserInfoRequest userInfoRequest) {
        this.owner = userInfoRequest;
    }

    @Override
    public final void onComplete(int requestId) {
        if (requestId == this.owner.requestId) {
            ResponseData responseData = (ResponseData) this.owner.pendingRequests.get(Integer.valueOf(requestId));
            try {
                // Exceptions here are only printed, so the reply is still handled.
                NetworkFacade.getInstance().detachCallback(this.owner.requestId, this.owner.requestController);
                this.owner.pendingRequests.remove(Integer.valueOf(this.owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // owner.response is left as it was, the previous parse or null, on this path.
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
                        // A null nickname leaves the cached nickname as it was.
                        if (this.owner.userInfo.getNickname() != null) {
                            PlatformState.cachedNickname = this.owner.userInfo.getNickname();
                            break;
                        }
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
                // Every valid code goes out through this one call.
                this.owner.dispatchResult(this.owner.response, resultCode, null);
                return;
            }
            // Reached only when isValid fails, with owner.response holding this unusable parse.
            Logger.error(this.owner.tag, "Invalid data!", this.owner.context);
            this.owner.dispatchResult(this.owner.response, -3, null);
        }
    }
}
