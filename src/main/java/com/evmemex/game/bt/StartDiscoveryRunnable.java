package com.evmemex.game.bt;

final class StartDiscoveryRunnable implements Runnable {
    final DiscoveryActivity activity;

    StartDiscoveryRunnable(DiscoveryActivity activity) {
        this.activity = activity;
    }

    /**
     * Blocks the calling thread, polling every 100 ms, until discoveryDone is set.
     */
    public final void run() {
        activity.bluetoothAdapter.startDiscovery();
        for (;;) {
            if (activity.discoveryDone) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }
    }
}
