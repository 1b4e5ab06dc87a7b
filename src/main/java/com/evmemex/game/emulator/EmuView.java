/*
 * Shows emulator frames on a SurfaceView. Native code receives one shared direct buffer when the
 * view is created, and upData copies that buffer into a bitmap and draws it scaled to the screen.
 * setVideoMode must be called before the first upData, because it creates the frame bitmap and the
 * scale matrix. A static lock guards the surface holder, so drawing stops once surfaceDestroyed
 * clears it.
 */
package com.evmemex.game.emulator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evmemex.game.GameGlobals;

import java.nio.ByteBuffer;

public class EmuView extends SurfaceView implements SurfaceHolder.Callback {
   public static Bitmap frame = null;
   private static Matrix scaleMatrix;
   /**
    * Shared by all views and handed to native code in initView. For the RGB_565 frame,
    * copyPixelsFromBuffer needs at least width*height*2 bytes here.
    */
   private static ByteBuffer videoBuffer = ByteBuffer.allocateDirect(217088);
   private Context context;
   private SurfaceHolder holder = null;
   private static Object lock = new Object();
   private Handler handler = new Handler();

   public EmuView(Context context) {
      super(context);
      this.context = context;
      this.initView();
   }

   public EmuView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      this.initView();
   }

   public EmuView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
      this.initView();
   }

   private void initView() {
      this.getHolder().addCallback(this);
      this.emuViewInitJni(videoBuffer);
   }

   private native void emuViewInitJni(ByteBuffer buffer);

   private native void emuViewUninitJni();

   /**
    * Scales each axis separately to fill the screen, so the aspect ratio is not kept. For example,
    * a 320x240 frame on an 800x480 screen is scaled by 2.5 horizontally and 2.0 vertically.
    */
   public static void setVideoMode(int width, int height) {
      Matrix matrix = new Matrix();
      scaleMatrix = matrix;
      float scaleX = (float)GameGlobals.screenWidth / (float)width;
      float scaleY = (float)GameGlobals.screenHeight / (float)height;
      scaleMatrix.postScale(scaleX, scaleY);
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
      frame = bitmap;
   }

   protected void finalize() {
      this.emuViewUninitJni();
   }

   public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

   public void surfaceCreated(SurfaceHolder surfaceHolder) {
      Object monitor = lock;
      synchronized(monitor) {
         this.holder = surfaceHolder;
         this.holder.setFormat(-1);
         this.holder.setKeepScreenOn(true);
      }

   }

   public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
      Object monitor = lock;
      synchronized(monitor) {
         this.holder = null;
      }

   }

   /**
    * Draws only while a surface exists. rewind is needed because copyPixelsFromBuffer reads from
    * the buffer's current position and advances it.
    */
   public void upData() {
      Object monitor = lock;
      synchronized(monitor) {
         if(this.holder != null) {
            Canvas canvas = this.holder.lockCanvas(null);
            if(canvas != null) {
               videoBuffer.rewind();
               frame.copyPixelsFromBuffer(videoBuffer);
               canvas.drawBitmap(frame, scaleMatrix, null);
               this.holder.unlockCanvasAndPost(canvas);
            }
         }

      }
   }
}
