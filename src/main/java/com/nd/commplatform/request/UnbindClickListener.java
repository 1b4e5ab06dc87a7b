/*
 * Reads the text typed into a dialog and, if it is not empty, sends it with
 * PlatformApi.requestByStringContext. UnbindResultCallback receives the reply along with the
 * dialog, so it can cancel the dialog on success.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

final class UnbindClickListener implements DialogInterface.OnClickListener {
    final BindAccountFrame owner;
    final EditText inputText;

    UnbindClickListener(BindAccountFrame _owner, EditText _inputText) {
        owner = _owner;
        inputText = _inputText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlatformApi.getInstance();
        PlatformApi.getUserName();
        String username = inputText.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ErrorHandler.showMessage(owner.getContext(), owner.getContext().getString(StringIds.emptyInputTip));
        } else {
            UnbindResultCallback callback = new UnbindResultCallback(this, dialog);
            // Only raises the load depth here, with no registerPending. UnbindResultCallback
            // lowers it again.
            owner.adjustLoadDepth(true);
            PlatformApi.getInstance();
            PlatformApi.requestByStringContext(username,
                    owner.getContext(), callback);
        }
    }
}
