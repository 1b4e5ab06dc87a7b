/*
 * Runs on its Looper's thread when LoginResultListener2 sends message 0 for an owner login. It
 * starts a contact upload, and the upload's LoginRefreshCallback then triggers the owner's contact
 * sync.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final ThirdPlatformLoginRequest owner;

    RefreshHandler(ThirdPlatformLoginRequest loginRequest) {
        this.owner = loginRequest;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoginRefreshCallback responseHandler = new LoginRefreshCallback(owner);
        ContactUploadRequest uploadRequest = new ContactUploadRequest();
        uploadRequest.startUpload(owner.context, responseHandler);
    }
}
