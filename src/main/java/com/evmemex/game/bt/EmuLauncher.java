/*
 * Runnable that a ServerSocketActivity runs to start the player-two side of the native emulator
 * and then open EmuActivity on top of that activity.
 */
package com.evmemex.game.bt;

import android.content.Intent;

import com.evmemex.game.GameGlobals;
import com.evmemex.game.emulator.EmuActivity;

final class EmuLauncher implements Runnable {
   final ServerSocketActivity activity;

   EmuLauncher(ServerSocketActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      GameGlobals.emuThread.emuP2Start();
      Intent intent = new Intent(this.activity, EmuActivity.class);
      this.activity.startActivity(intent);
   }
}
