/*
 * OK button of the update-success dialog. Cancelling closes the dialog and also runs its cancel
 * listener.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class UpdateBindOkListener implements DialogInterface.OnClickListener {
    final UpdateBindCallback owner;

    UpdateBindOkListener(UpdateBindCallback _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
