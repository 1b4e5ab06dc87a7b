/*
 * Runs ClientSocketActivity.connectDevice for the chosen device on its own thread, since the
 * RFCOMM connect blocks until it succeeds or fails.
 */
package com.evmemex.game.bt;

import android.bluetooth.BluetoothDevice;

final class ClientConnectThread extends Thread {
    final ClientSocketActivity activity;
    private final BluetoothDevice device;

    ClientConnectThread(ClientSocketActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    public final void run() {
        activity.connectDevice(device);
    }
}
