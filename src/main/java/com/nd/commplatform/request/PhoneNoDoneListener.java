/*
 * Handles completion of the request sent by PhoneNoRequest. After detaching the owner's listener
 * group and dropping its pending entry, it parses the stored bytes. Missing, empty or unparsable
 * data is dispatched as -3, while a parsed body is logged by result code and that code is
 * dispatched unchanged with no message.
 */
package com.nd.commplatform.request;

final class PhoneNoDoneListener implements CompleteListener {
    final PhoneNoRequest owner;
    
    PhoneNoDoneListener(PhoneNoRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(int aRequestId) {
        if (aRequestId == owner.requestId) {
            // The buffer is looked up by the boxed id before the removal inside the try block. A
            // failure while detaching is only printed, and processing continues.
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
                        break;
                    }
                    case 2: {
                        Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                        // Result code 2 also clears the shared login flag and session id before
                        // falling through to the common dispatch.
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
            } else {
                owner.dispatchResult(owner.response, -3, null);
            }
        }
    }

}
