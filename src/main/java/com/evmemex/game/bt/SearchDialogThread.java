/*
 * Runs the given task on this thread, then posts a DismissDialogRunnable through the handler, so
 * the dialog closes on the handler's thread only once the task returns.
 */
package com.evmemex.game.bt;

import android.app.ProgressDialog;
import android.os.Handler;

final class SearchDialogThread extends Thread {
    private final Handler handler;
    private final ProgressDialog dialog;
    private final Runnable task;

    SearchDialogThread(Runnable task, Handler handler, ProgressDialog dialog) {
        this.task = task;
        this.handler = handler;
        this.dialog = dialog;
    }

    public final void run() {
        task.run();
        handler.post(new DismissDialogRunnable(this, this.dialog));
    }
}
