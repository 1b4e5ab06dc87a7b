/*
 * On the discovery-finished broadcast, unregisters the device-found receiver and itself so no more
 * rows arrive, and sets discoveryDone so the background search ends and the dialog is dismissed.
 */
package com.evmemex.game.bt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DiscoveryFinishedReceiver extends BroadcastReceiver {
    final DiscoveryActivity activity;

    DiscoveryFinishedReceiver(DiscoveryActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        activity.unregisterReceiver(activity.deviceFoundReceiver);
        activity.unregisterReceiver(this);
        activity.discoveryDone = true;
    }
}
