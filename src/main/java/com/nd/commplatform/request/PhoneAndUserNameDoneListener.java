/*
 * Handles completion of the request sent by PhoneAndUserNameRequest. It detaches the owner's
 * listener group and removes the pending buffer, then exits early with -3 when the data is
 * missing, empty or fails to parse. Otherwise it logs by result code and dispatches that code
 * unchanged with no message, so success arrives as 0 and each server error as its own code.
 */
package com.nd.commplatform.request;

final class PhoneAndUserNameDoneListener implements CompleteListener {
    final PhoneAndUserNameRequest owner;
    
    PhoneAndUserNameDoneListener(PhoneAndUserNameRequest owner) {
        this.owner = owner;
    }
            
    @Override
    public final void onComplete(int aRequestId) {
        if (aRequestId == owner.requestId) {
            ResponseData respData = (ResponseData)owner.pendingRequests.get(aRequestId);
            try {
                NetworkFacade.getInstance();
                NetworkFacade.detachCallback(owner.requestId, owner.listeners);
                owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The buffer was read above, before its removal; an empty array counts the same as
            // null.
            if (null == respData.getData() || 0 == respData.getData().length) {
                owner.dispatchResult(owner.response, -3, null);
                return;
            }
            owner.response = new ResponseParser(respData.getData());
            if (!owner.response.isValid()) {
                Logger.error(owner.tag, "Invalid data!", owner.context);
                owner.dispatchResult(owner.response, -3, null);
                return;
            }
            int resultCode = owner.response.getResultCode();
            switch (resultCode) {
                case 0: {
                    Logger.info(owner.tag, "success request data!", owner.context);
                    break;
                }
                case 2: {
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    // Code 2 also clears the shared login flag and session id; the dispatch after
                    // the switch still runs.
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId  = null;
                    break;
                }
                default: {
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    break;
                }
            }
            owner.dispatchResult(owner.response, resultCode, null);
        }
    }
}
