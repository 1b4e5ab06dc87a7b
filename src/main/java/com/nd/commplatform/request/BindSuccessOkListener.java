/*
 * OK button of the bind-success dialog. Cancelling rather than dismissing makes the dialog's
 * cancel listener run, which returns to the default view.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class BindSuccessOkListener implements DialogInterface.OnClickListener {
    final BindPlatformCallback owner;

    BindSuccessOkListener(BindPlatformCallback _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
