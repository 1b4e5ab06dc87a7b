/*
 * Stops the server from a separate thread: interrupting the accept thread ends its
 * Bluetooth-enable wait, and closing the listening socket makes a blocked accept throw, after
 * which the field is cleared.
 */
package com.evmemex.game.bt;

import android.util.Log;

import java.io.IOException;

final class ServerCloseThread extends Thread {
    final ServerSocketActivity activity;

    ServerCloseThread(ServerSocketActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.acceptThread.interrupt();
        if (activity.serverSocket != null) {
            try {
                activity.serverSocket.close();
            } catch (IOException e) {
                Log.e(ServerSocketActivity.logTag, "", e);
            }
            activity.serverSocket  = null;
        }
    }
}
