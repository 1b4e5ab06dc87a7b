/*
 * Runs when the bind-success dialog is cancelled, by a back press or by its OK button, and returns
 * to the default view.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class BindCancelListener implements DialogInterface.OnCancelListener {
    final BindPlatformCallback owner;

    BindCancelListener(BindPlatformCallback _owner) {
        owner = _owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        NavigationManager.showDefaultView(null);
    }
}
