/*
 * Reply handler for the frame. It lowers the load depth, then shows the saved message on code 0 or
 * the error otherwise, without leaving the screen.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class SimpleResultCallback extends ResponseHandler {
    final BindAccountFrame owner;

    SimpleResultCallback(BindAccountFrame _owner) {
        owner = _owner;
    }

    @Override
    public final void onResult(int code, Object data) {
        owner.adjustLoadDepth(false);
        if (code == 0) {
            ErrorHandler.showMessage(owner.getContext(), StringIds.settingSuccess);
        } else {
            ErrorHandler.showError(this, owner.getContext(), code);
        }
    }
}
