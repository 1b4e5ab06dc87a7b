/*
 * Runs ServerSocketActivity.acceptConnection on its own thread so the blocking Bluetooth enable
 * wait and accept stay off the UI thread.
 */
package com.evmemex.game.bt;

final class AcceptThread extends Thread {
    final ServerSocketActivity activity;

    AcceptThread(ServerSocketActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.acceptConnection();
    }
}
