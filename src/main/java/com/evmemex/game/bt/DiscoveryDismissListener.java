/*
 * When the search dialog closes, by the user or by DismissDialogRunnable, keeps cancelling
 * discovery until the adapter reports it stopped, then sets discoveryDone so the search thread's
 * polling loop exits.
 */
package com.evmemex.game.bt;

import android.content.DialogInterface;

final class DiscoveryDismissListener implements DialogInterface.OnDismissListener {
    final DiscoveryActivity activity;

    DiscoveryDismissListener(DiscoveryActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        while (activity.bluetoothAdapter.isDiscovering()) {
            activity.bluetoothAdapter.cancelDiscovery();
        }
        activity.discoveryDone = true;
    }
}
