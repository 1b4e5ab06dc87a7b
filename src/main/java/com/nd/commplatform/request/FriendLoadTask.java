/*
 * Runs one friend-list load on the background thread. It reloads the FriendListManager for the
 * user, requests the list from the server with a FriendListCallback3 and queues the first login
 * check. The loader's listener forwards results to FriendBgManager until cancel clears the
 * listener and releases the loader.
 */
package com.nd.commplatform.request;

import android.content.Context;

final class FriendLoadTask implements Runnable {
   private FriendListManager loader;
   private Context context;
   private String userId;
   final FriendBgManager owner;

   public FriendLoadTask( FriendBgManager manager, Context context, String userId) {
      this.owner = manager;
      this.loader = new FriendListManager();
      // Only the application context is kept.
      this.context = context.getApplicationContext();
      this.userId = userId;
      this.loader.setListener(new FriendLoadListener(this));
   }

   public final void cancel() {
      this.context = null;
      this.loader.setListener((FriendListListener)null);
      this.loader.release();
   }

   public final FriendListManager getLoader() {
      return this.loader;
   }

   @Override
   public final void run() {
      FriendListManager manager = this.loader;
      String id = this.userId;
      manager.reload(id);
      manager = this.loader;
      Context appContext = this.context;
      manager.release();
      FriendListRequest request = new FriendListRequest();
      FriendListCallback3 callback = new FriendListCallback3(manager, appContext);
      request.request(appContext, callback);
      this.context = null;
      if(this.owner.handler != null) {
         // Starts the message-5 login check, which FriendBgHandler then repeats every 60000 ms.
         this.owner.handler.sendEmptyMessageDelayed(5, 60000L);
      }
   }
}
