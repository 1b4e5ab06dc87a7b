/*
 * Posted to the UI thread by SearchDialogThread to dismiss the progress dialog; any exception
 * thrown by dismiss is swallowed.
 */
package com.evmemex.game.bt;

import android.app.ProgressDialog;

final class DismissDialogRunnable implements Runnable {
    final SearchDialogThread owner;
    private final ProgressDialog dialog;

    DismissDialogRunnable(SearchDialogThread searchDialogThread, ProgressDialog dialog) {
        this.owner = searchDialogThread;
        this.dialog = dialog;
    }

    public final void run() {
		try {
			this.dialog.dismiss();
		} catch (Exception e) {
		}
    }
}
