/*
 * Dialog button handler that only cancels its dialog: no request is sent and the frame's state is
 * unchanged.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class ConfirmBindCancelListener implements DialogInterface.OnClickListener {
    final BindAccountFrame owner;

    ConfirmBindCancelListener(BindAccountFrame _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
