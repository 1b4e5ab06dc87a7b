/*
 * Posted to the UI thread after a client connects; calls emuP2Start on the shared emulator thread
 * and then opens EmuActivity, so GameGlobals.emuThread must be set beforehand.
 */
package com.evmemex.game.bt;

import android.content.Intent;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.emulator.EmuActivity;

final class StartEmuRunnable implements Runnable {
    final ClientSocketActivity activity;

    StartEmuRunnable(ClientSocketActivity activity) {
        this.activity = activity;
    }

    public final void run() {
    	GameGlobals.emuThread.emuP2Start();
        Intent intent = new Intent(activity, EmuActivity.class);
        activity.startActivity(intent);
    }
}
