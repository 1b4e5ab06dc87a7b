/*
 * Handles completion of the change-password request started by ChangePasswordRequest2, and reads
 * that owner's requestId, pendingRequests map, listener group and response field. It detaches the
 * owner's listeners, drops the pending entry and parses the stored bytes. It then turns the
 * outcome into one dispatchResult call: -3 for empty or invalid data, the body's ResultCode value
 * on success, or the server's result code otherwise.
 */
package com.nd.commplatform.request;

final class ChangePasswordDoneListener implements CompleteListener {
    final ChangePasswordRequest2 owner;
    
    ChangePasswordDoneListener(ChangePasswordRequest2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(int aRequestId) {
        // Callbacks for other ids are ignored, because the owner keeps only the id of its latest
        // send.
        if (aRequestId == owner.requestId) {
            // The buffer is fetched here, before the entry is removed below; pendingRequests is
            // keyed by the boxed request id.
            ResponseData responseData = (ResponseData)owner.pendingRequests.get(aRequestId);
            try {
                NetworkFacade.getInstance();
                NetworkFacade.detachCallback(owner.requestId, owner.listeners);
                owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseData.getData() != null && responseData.getData().length != 0) {
                owner.response = new ResponseParser(responseData.getData());
                if (!owner.response.isValid()) {
                    Logger.error(owner.tag, "Invalid data!", owner.context);
                    owner.dispatchResult(owner.response, -3, null);
                    return;
                }
                int resultCode = owner.response.getResultCode();
                switch (resultCode) {
                    case 0: {
                        Logger.info(owner.tag, "success request data!", owner.context);
                        // On success the reported code comes from the body's ResultCode value, and
                        // a blank or missing one becomes 0. A body with ResultCode "4" dispatches
                        // 4, and one without it dispatches 0; a blank Result is passed on as null.
                        String retCodeStr = owner.response.getValue("ResultCode");
                        if (retCodeStr == null || retCodeStr.trim().equals("".trim())) {
                            retCodeStr = "0";
                        }
                        String result = owner.response.getValue("Result");
                        if (result == null || result.trim().equals("".trim())) {
                            result = null;
                        }
                        owner.dispatchResult(owner.response, Integer.parseInt(retCodeStr), result);
                            break;
                    }
                    case 2: {
                        Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                        // Result code 2 also clears the shared login flag and session id before
                        // the result is dispatched.
                        PlatformState.loggedIn = false;
                        PlatformState.sessionId  = null;
                        owner.dispatchResult(owner.response, resultCode, null);
                        break;
                    }
                    default: {
                        Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                        owner.dispatchResult(owner.response, resultCode, null);
                        break;
                    }
                }
            } else {
                owner.dispatchResult(owner.response, -3, null);
            }
        }
    }
    
}
