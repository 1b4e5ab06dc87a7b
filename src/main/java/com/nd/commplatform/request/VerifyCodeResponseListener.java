/*
 * Finishes a VerifyCodeRequest: when the owner's current request completes, it removes the
 * buffered response, detaches the listeners and dispatches one result. A null or empty payload and
 * a response that fails validation both give -3. A valid response gives its own result code, and
 * code 2 also sets the platform state to logged out and clears the session id.
 */
package com.nd.commplatform.request;

final class VerifyCodeResponseListener implements CompleteListener {
    final VerifyCodeRequest owner;

    VerifyCodeResponseListener(VerifyCodeRequest request) {
        owner = request;
    }

    @Override
	public final void onComplete(int id) {
        if (id == owner.requestId) {
            // A missing buffer leaves data null, which the data check reports as -3.
            ResponseData data = (ResponseData) owner.pendingRequests.get(id);
            // Errors while detaching are printed and swallowed, so a result is still dispatched.
            try {
                NetworkFacade.getInstance();
                NetworkFacade.detachCallback(owner.requestId, owner.callbacks);
                owner.pendingRequests.remove(new Integer(owner.requestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null || data.getData() == null || data.getData().length == 0) {
                owner.dispatchResult(owner.response, -3, null);
                return;
            }
            // The parsed response replaces the owner's field, which every listener passes when it
            // dispatches.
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
