/*
 * Handles the reply to saving the frame's settings. On success it shows the saved message and
 * returns to the default view. Otherwise it only shows the error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class SaveSettingsCallback extends ResponseHandler {
    final SaveSettingsClickListener owner;

    SaveSettingsCallback(SaveSettingsClickListener _owner) {
        owner = _owner;
    }

    @Override
    public final void onResult(int code, Object data) {
        owner.owner.adjustLoadDepth(false);
        if (code == 0) {
            ErrorHandler.showMessage(owner.owner.getContext(), StringIds.settingSuccess);
            NavigationManager.showDefaultView(null);
        } else {
            ErrorHandler.showError(this, owner.owner.getContext(), code);
        }
    }
}
