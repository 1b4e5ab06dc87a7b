/*
 * Handles the reply to the username request sent from ConfirmBindClickListener. On success it
 * flips the agreement box, saves the new state through the frame and cancels the dialog. On
 * failure it only shows the error.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;

final class ConfirmBindCallback extends ResponseHandler {
    final ConfirmBindClickListener owner;
    final DialogInterface dialog;

    ConfirmBindCallback(ConfirmBindClickListener _owner, DialogInterface _dialog) {
        owner = _owner;
        dialog = _dialog;
    }

    @Override
    public final void onResult(int code, Object data) {
        // Lowers the load depth that the click listener raised before sending.
        owner.owner.adjustLoadDepth(false);
        if (code == 0) {
            PlatformApi.getInstance();
            PlatformApi.setDebugMode(true);
            owner.owner.agreeCheck.setChecked(owner.owner.agreeCheck.isChecked() == false);
            owner.owner.saveAgreement(owner.owner.agreeCheck.isChecked());
            dialog.cancel();
        } else {
            ErrorHandler.showError(this, owner.owner.getContext(), code);
        }
    }
}
