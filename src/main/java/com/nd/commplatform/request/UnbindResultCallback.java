/*
 * Handles the reply to the unbind-dialog request. On success it flips the agreement box, saves the
 * new state through the frame and cancels the dialog. On failure it only shows the error.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.ResponseHandler;

final class UnbindResultCallback extends ResponseHandler {
    final UnbindClickListener owner;
    final DialogInterface dialog;

    UnbindResultCallback(UnbindClickListener _owner, DialogInterface _dialog) {
        owner = _owner;
        dialog = _dialog;
    }

    @Override
    public final void onResult(int code, Object data) {
        owner.owner.adjustLoadDepth(false);
        if (code == 0) {
            owner.owner.agreeCheck.setChecked(!owner.owner.agreeCheck.isChecked());
            owner.owner.saveAgreement(owner.owner.agreeCheck.isChecked());
            dialog.cancel();
        } else {
            ErrorHandler.showError(this, owner.owner.getContext(), code);
        }
    }
}
