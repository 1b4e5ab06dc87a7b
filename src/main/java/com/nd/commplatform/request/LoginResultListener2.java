/*
 * Handles completion of a ThirdPlatformLoginRequest. For the matching id it takes the buffered
 * reply, detaches the callbacks, drops the pending entry and parses the bytes. A zero server code
 * hands over to parseLoginResult, which dispatches success itself; the listener then starts
 * contact syncing. It dispatches only non-zero codes itself, using -3 for empty or invalid data.
 */
package com.nd.commplatform.request;

final class LoginResultListener2 implements CompleteListener {

    final ThirdPlatformLoginRequest owner;

    LoginResultListener2(ThirdPlatformLoginRequest thirdPlatformLoginRequest) {
        this.owner = thirdPlatformLoginRequest;
    }

    @Override
    public final void onComplete(int id) {
        if (id == owner.requestId) {
            ResponseData responseData = (ResponseData) owner.pendingRequests
                    .get(id);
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
                    // parseLoginResult can return a non-zero code taken from the reply's
                    // ResultCode field; that skips the sync and falls through to the dispatch
                    // below.
                    resultCode = owner.parseLoginResult();
                    if (resultCode == 0) {
                        // An owner account goes through refreshHandler, which uploads contacts and
                        // then syncs; other accounts sync at once.
                        if (owner.isOwner) {
                            owner.refreshHandler.sendEmptyMessage(0);
                        } else {
                            owner.syncContacts();
                        }
                    }
                    break;
                case 2:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    // Code 2 clears the shared logged-in flag and session id before the failure is
                    // dispatched.
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    break;
                default:
                    Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
                    break;
                }
                // A zero code was already dispatched inside parseLoginResult, so dispatching it
                // here as well would report success twice.
                if (resultCode != 0) {
                    owner.dispatchResult(owner.response,
                            resultCode, null);
                }
            } else {
                resultCode = -3;
                owner.dispatchResult(owner.response, resultCode, null);
            }
        }
    }

}
