/*
 * Carries a ready-built list adapter to the UI thread, where DiscoveryActivity.updateDeviceList
 * posts it through a Handler to install it on the device list.
 */
package com.evmemex.game.bt;

import android.widget.ArrayAdapter;

final class AdapterUpdater implements Runnable {
    final DiscoveryActivity activity;
    private final ArrayAdapter adapter;

    AdapterUpdater(DiscoveryActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public final void run() {
        activity.setListAdapter(adapter);
    }
}
