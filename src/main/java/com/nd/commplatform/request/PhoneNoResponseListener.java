/*
 * Handles completion of a PhoneNoRequest2 request. For the owner's current id, it takes the
 * response buffer, detaches the callbacks and drops the pending entry, then reports one result.
 * Empty payloads and unparsable responses are reported as -3. A valid response passes its own
 * result code on, and code 2 also marks the platform as logged out and clears the session id.
 */
package com.nd.commplatform.request;

final class PhoneNoResponseListener implements CompleteListener {
    final PhoneNoRequest2 owner;

    PhoneNoResponseListener(PhoneNoRequest2 request) {
        owner = request;
    }

    @Override
	public final void onComplete(int id) {
        if (id == owner.requestId) {
            ResponseData data = (ResponseData) owner.pendingRequests.get(id);
            try {
                NetworkFacade.getInstance();
                NetworkFacade.detachCallback(owner.requestId, owner.callbacks);
                // Failures while detaching are printed and ignored, so a result is still
                // dispatched.
                owner.pendingRequests.remove(new Integer(owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data.getData() == null || data.getData().length == 0) {
                // This path passes on whatever response the owner held before.
                owner.dispatchResult(owner.response, -3, null);
                return;
            }
            owner.response = new ResponseParser(data.getData());
            int code;
            if (owner.response.isValid()) {
                code = owner.response.getResultCode();
                switch (code) {
                    case 0:
                        Logger.debug(owner.tag, "success request data!", owner.context);
                        break;
                    case 2:
                        Logger.error(owner.tag, "this error code is " + code, owner.context);
                        PlatformState.loggedIn = false;
                        PlatformState.sessionId = null;
                        break;
                    default:
                        Logger.error(owner.tag, "this error code is " + code, owner.context);
                        break;
                }
                owner.dispatchResult(owner.response, code, null);
                return;
            }
            Logger.error(owner.tag, "Invalid data!", owner.context);
            code = -3;
            owner.dispatchResult(owner.response, code, null);
        }
    }
}
