package com.evmemex.game.bt;

final class StartDiscoveryRunnable implements Runnable {
    final DiscoveryActivity activity;

    StartDiscoveryRunnable(DiscoveryActivity activity) {
        this.activity = activity;
    }

    /**
     * Blocks the calling thread until Bluetooth is on, then, polling every 100 ms, until
     * discoveryDone is set. Dismissing the search dialog ends the wait.
     */
    public final void run() {
        while (!activity.bluetoothAdapter.isEnabled()) {
            if (activity.discoveryDone) {
                return;
            }
            activity.bluetoothAdapter.enable();
            try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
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
