/*
 * Runnable that EmuActivity.showContinueMenu posts to its handler: it shows the continue popup
 * centered and marks the activity as paused.
 */
package com.evmemex.game.emulator;

final class ShowPopupTask implements Runnable {
    final EmuActivity activity;

    ShowPopupTask(EmuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.continuePopup.showAtLocation((android.view.View) this.activity.findViewById(2131165192), 17, 0, 0);
        this.activity.paused = true;
    }
}
