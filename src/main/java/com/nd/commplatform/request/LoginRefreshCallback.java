/*
 * Runs when the contact upload started by RefreshHandler finishes, and starts the owner's contact
 * sync whatever the status.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class LoginRefreshCallback extends ResponseHandler {
    final ThirdPlatformLoginRequest owner;

    LoginRefreshCallback(ThirdPlatformLoginRequest loginRequest) {
        this.owner = loginRequest;
    }

    @Override
    public final void onResult(int status, Object obj) {
        owner.syncContacts();
    }
}
