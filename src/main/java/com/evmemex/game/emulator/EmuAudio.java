/*
 * Wraps an AudioTrack that emulator sound is streamed into. startAudio creates the track,
 * writeAudio feeds it PCM bytes, and pauseAudio, resumuAudio and endAudio control it. Writes and
 * resumes are dropped while sound is disabled in the preferences, and all calls except endAudio
 * are no-ops before startAudio has run.
 */
package com.evmemex.game.emulator;

import android.media.AudioTrack;

import com.evmemex.game.GameGlobals;

public class EmuAudio {
   private AudioTrack track = null;

   public EmuAudio() {
      this.emuAudioInitJni();
   }

   private native void emuAudioInitJni();

   private native void emuAudioUninitJni();

   /**
    * Must follow startAudio. Nulling the track turns later pause, resume and write calls into
    * no-ops.
    */
   public void endAudio() {
      this.track.stop();
      this.track.release();
      this.track = null;
   }

   protected void finalize() {
      this.emuAudioUninitJni();
   }

   public void pauseAudio() {
      if(this.track != null) {
         this.track.pause();
      }

   }

   public void resumuAudio() {
      if(this.track != null && GameGlobals.gamePrefs.isSoundEnabled()) {
         this.track.play();
      }

   }

   /**
    * Creates a 16-bit PCM stream-mode track, stereo or mono, with a buffer twice the minimum size;
    * for example, a minimum of 4096 bytes gives 8192.
    */
   public void startAudio(int sampleRate, boolean stereo) {
      int channelConfig;
      if(stereo) {
         channelConfig = 3;
      } else {
         channelConfig = 2;
      }

      AudioTrack audioTrack = new AudioTrack(3, sampleRate, channelConfig, 2, AudioTrack.getMinBufferSize(sampleRate, channelConfig, 2) * 2, 1);
      this.track = audioTrack;
   }

   public void writeAudio(byte[] data, int length) {
      if(this.track != null && GameGlobals.gamePrefs.isSoundEnabled()) {
         this.track.write(data, 0, length);
      }

   }
}
