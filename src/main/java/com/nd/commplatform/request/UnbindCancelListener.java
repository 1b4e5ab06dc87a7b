/*
 * Dialog button handler that only cancels its dialog, leaving the agreement box and saved settings
 * unchanged.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class UnbindCancelListener implements DialogInterface.OnClickListener {
    final BindAccountFrame owner;

    UnbindCancelListener(BindAccountFrame _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
