/*
 * Runs the native emulator on its own thread, which the constructor starts. That thread creates
 * the EmuAudio instance, makes sure the wof.zip ROM is on external storage, and then blocks in
 * emuRunJni. Other classes change the emulator through SetState with one of the five state
 * constants, and read the score or save and load through the native methods. getInputData and
 * gameOver link it back to EmuActivity's static input mask and its continue popup.
 */
package com.evmemex.game.emulator;

import android.content.Context;

import com.evmemex.game.GameGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EmuThread implements Runnable {
   public final int stateRunning = 1;
   public final int statePaused = 2;
   public final int stateSave = 3;
   public final int stateExit = 4;
   public final int stateResume = 5;
   public EmuAudio audio = null;
   private Context context;
   private Thread thread = null;

   public EmuThread(Context context) {
      this.context = context;
      Thread emuThread = new Thread(this);
      this.thread = emuThread;
      this.thread.start();
   }

   private native int emuRunJni();

   private native void emuSetStateJni(int state);

   /**
    * Logs the requested state and passes it to native code; no state is kept on the Java side.
    */
   public void SetState(int state) {
      GameGlobals.debugLog.println("EmuThread.SetState:" + state);
      this.emuSetStateJni(state);
   }

   public native int emuGetTotalSocre();

   public native int emuLoadJni();

   public native void emuP2Start();

   public native int emuSaveJni();

   public native void emuSetArrow();

   public native void emuSetHell();

   public native void emuSetKcaot();

   public native void emuSetKpig();

   public native void emuSetKsword();

   public native void emuSetKyunc();

   public native void emuSetQcaot();

   public native void emuSetQsword();

   public native void emuSetQyunc();

   /**
    * Pauses first and then asks the current EmuActivity for the continue popup, so
    * EmuActivity.instance must already be set by its onCreate.
    */
   public void gameOver() {
      this.SetState(this.statePaused);
      EmuActivity.instance.showContinueMenu();
   }

   public int getInputData() {
      return EmuActivity.getInputState();
   }

   public void run() {
      // audio is assigned on this thread, so code on other threads sees null until this line has
      // run.
      EmuAudio emuAudio = new EmuAudio();
      this.audio = emuAudio;

      try {
         String dir = new String("/sdcard/GameFiles/");
         File romFile = new File(dir + "wof.zip");
         // Copy the bundled ROM out of the assets when it is missing or has the wrong size
         if(!romFile.exists() || romFile.length() != 3927125L) {
            File dirFile = new File(dir);
            if(!dirFile.exists()) {
               GameGlobals.debugLog.println(dir + " is not exists !");
               dirFile.mkdirs();
            }

            GameGlobals.debugLog.println("Make rom file !");
            OutputStream output = new FileOutputStream(dir + "wof.zip");
            InputStream input = this.context.getAssets().open("wof.zip");
            // Copies in 1 MiB chunks. The loop ends when read returns -1 at the end of the stream
            // (or 0), and then both streams are flushed and closed.
            byte[] buffer = new byte[1048576];

            while(true) {
               int read = input.read(buffer);
               if(read <= 0) {
                  input.close();
                  output.flush();
                  output.close();
                  break;
               }

               output.write(buffer, 0, read);
            }
         } else {
            GameGlobals.debugLog.println(dir + "wof.zip" + " is exists !");
         }
      } catch (IOException e) {
         // A failed copy is only printed. emuRunJni still runs with whatever file is present.
         e.printStackTrace();
      }

      this.emuRunJni();
   }
}
