/*
 * Handles each device-found broadcast during discovery by appending the device to
 * DiscoveryActivity.foundDevices and rebuilding the list; a device reported twice is appended
 * twice, as the list is not checked for duplicates.
 */
package com.evmemex.game.bt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DeviceFoundReceiver extends BroadcastReceiver {
    final DiscoveryActivity activity;

    DeviceFoundReceiver(DiscoveryActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        BluetoothDevice device = 
            (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        activity.foundDevices.add(device);
        activity.updateDeviceList();
    }
}
