/*
 * Process-wide singleton that owns one background HandlerThread, its FriendBgHandler and the
 * current FriendLoadTask, and passes loaded friend lists on to registered FriendListObservers.
 * start ends any previous session, registers FriendListCache as an observer, creates the thread
 * and handler and posts a fresh load task. requestLoad, requestUpdate and requestUpdateRemark then
 * queue messages 1, 3 and 4 on that handler. stop unregisters the cache, drops every observer,
 * cancels the task, clears messages 1 to 5 and quits the thread. The request methods use the
 * handler as it is, so they rely on an earlier start.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Observable;

public final class FriendBgManager extends Observable {
   private static FriendBgManager instance;
   HandlerThread thread;
   FriendLoadTask loadTask;
   FriendBgHandler handler;

   private FriendBgManager() {
   }

   public static FriendBgManager getInstance() {
      if(instance == null) {
         instance = new FriendBgManager();
      }

      return instance;
   }

   public final void start(Context context, String userId) {
      // stop always leaves thread null, so a new thread is created below on every start.
      this.stop();
      FriendListCache cache = FriendListCache.getInstance();
      cache.register();
      if(this.thread == null) {
         this.thread = new HandlerThread("FriendBgManager[thread]", 10);
         this.thread.start();
      }

      // After stop the thread is new, so the handler is made again for its looper.
      if(this.handler == null || this.handler.getLooper() != this.thread.getLooper()) {
         HandlerThread handlerThread = this.thread;
         Looper looper = handlerThread.getLooper();
         this.handler = new FriendBgHandler(this, looper);
      }

      this.loadTask = new FriendLoadTask(this, context, userId);
      FriendBgHandler bgHandler = this.handler;
      FriendLoadTask task = this.loadTask;
      bgHandler.post(task);
   }

   public final void addListener( FriendListObserver observer) {
      this.addObserver(observer);
   }

   /**
    * Queues message 3; FriendBgHandler passes the id to FriendListManager.removeFriend.
    */
   public final void requestUpdate( String userId) {
      FriendBgHandler bgHandler = this.handler;
      byte what = 3;
      Message message = bgHandler.obtainMessage();
      message.what = what;
      message.obj = userId;
      bgHandler.sendMessage(message);
   }

   /**
    * Queues message 4 with {userId, remark}; FriendBgHandler passes both to
    * FriendListManager.setAttribute.
    */
   public final void requestUpdateRemark( String userId, String remark) {
      FriendBgHandler bgHandler = this.handler;
      byte what = 4;
      String[] args = new String[]{userId, remark};
      Message message = bgHandler.obtainMessage();
      message.what = what;
      message.obj = args;
      bgHandler.sendMessage(message);
   }

   public final void stop() {
      FriendListCache.getInstance().unregister();
      // deleteObservers removes every listener, not only the cache, so other observers must add
      // themselves again after the next start.
      this.deleteObservers();
      if(this.loadTask != null) {
         if(this.handler != null) {
            FriendBgHandler bgHandler = this.handler;
            FriendLoadTask task = this.loadTask;
            bgHandler.removeCallbacks(task);
         }

         FriendLoadTask task = this.loadTask;
         task.cancel();
         this.loadTask = null;
      }

      if(this.handler != null) {
         // what values 1 to 5 cover every message FriendBgHandler handles, including a pending
         // login check.
         for(int what = 1; what < 6; ++what) {
            FriendBgHandler bgHandler = this.handler;
            bgHandler.removeMessages(what);
         }
      }

      if(this.thread != null) {
         // Quitting the looper ends the old thread.
         this.thread.quit();
         this.thread = null;
      }
   }

   public final void requestLoad( Context context, String userId) {
      FriendBgHandler bgHandler = this.handler;
      byte what = 1;
      // Only the application context goes into the message, not the caller's context.
      Object[] args = new Object[]{context.getApplicationContext(), userId};
      Message message = bgHandler.obtainMessage();
      message.what = what;
      message.obj = args;
      bgHandler.sendMessage(message);
   }

   public final void removeListener( FriendListObserver observer) {
      this.deleteObserver(observer);
   }

   // Makes setChanged() reachable for the load listener in this package.
   @Override
   protected synchronized void setChanged() {
      super.setChanged();
   }
}
