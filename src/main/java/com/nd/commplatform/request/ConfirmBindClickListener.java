/*
 * Checks the username typed into a dialog and, if it passes, sends it with
 * PlatformApi.requestByKeyValue. The dialog is handed to ConfirmBindCallback so the reply can
 * cancel it. An empty name and a malformed name each get their own message and send nothing.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.widget.EditText;

final class ConfirmBindClickListener implements DialogInterface.OnClickListener {
    final BindAccountFrame owner;
    final EditText inputText;

    ConfirmBindClickListener(BindAccountFrame _owner, EditText _inputText) {
        owner = _owner;
        inputText = _inputText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String username = inputText.getText().toString();
        if (username == null || username.length() == 0) {
            ErrorHandler.showMessage(owner.getContext(), owner.getContext().getString(StringIds.emptyAccountTip));
        } else if (!PlatformUtils.isValidUsername(username)) {
            ErrorHandler.showMessage(owner.getContext(), StringIds.invalidAccountFormat);
        } else {
            ConfirmBindCallback callback = new ConfirmBindCallback(this, dialog);
            // Load depth is lowered, the callback is registered under id 3, then the depth is
            // raised. ConfirmBindCallback lowers it again on reply.
            owner.adjustLoadDepth(false);
            owner.registerPending(3, callback);
            owner.adjustLoadDepth(true);
            PlatformApi.getInstance();
            PlatformApi.requestByKeyValue(null, username,
                    owner.getContext(), callback);
        }
    }
}
