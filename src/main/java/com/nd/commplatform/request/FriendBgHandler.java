/*
 * Runs friend-list work on the background looper owned by FriendBgManager. Message 5 is a login
 * check: while the user is logged in and the manager still has a handler, it queues itself again a
 * minute later; otherwise it stops the manager. Messages 1 to 4 pass add, delete, remove and
 * remark changes to the FriendListManager of the current load task. They are dropped when no task
 * exists.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FriendBgHandler extends Handler {
   final FriendBgManager owner;

   public FriendBgHandler(FriendBgManager fbm, Looper looper) {
      super(looper);
      this.owner = fbm;
   }

   @Override
   public final void handleMessage(Message message) {
      int what = message.what;
      if(5 == what) {
         FriendBgManager manager = this.owner;
         PlatformApi api = PlatformApi.getInstance();
         if(api.isLoggedIn()) {
            FriendBgHandler bgHandler = this.owner.handler;
            if(bgHandler != null) {
               bgHandler = this.owner.handler;
               // 60 * 1000 = 60000 ms, the same delay FriendLoadTask uses for the first check.
               bgHandler.sendEmptyMessageDelayed(5, 60 * 1000);
            }
         } else {
            this.owner.stop();
         }
      } else if(this.owner.loadTask != null) {
         FriendListManager manager = this.owner.loadTask.getLoader();

         switch(what) {
         case 1:
            // Messages 1 and 2 carry Object[]{Context, userId}, as FriendBgManager.requestLoad
            // builds for message 1; message 3 carries a bare user id and message 4 a
            // String[]{userId, remark}.
            Object[] addArgs = (Object[])message.obj;
            Context addContext = (Context)addArgs[0];
            String addId = (String)addArgs[1];
            manager.addFriend(addId, addContext);
            break;
         case 2:
            Object[] deleteArgs = (Object[])message.obj;
            Context deleteContext = (Context)deleteArgs[0];
            String deleteId = (String)deleteArgs[1];
            manager.deleteFriend(deleteId, deleteContext);
            break;
         case 3:
            String removedId = (String)message.obj;
            manager.removeFriend(removedId);
            break;
         case 4:
            String[] remarkArgs = (String[])message.obj;
            String userId = remarkArgs[0];
            String remark = remarkArgs[1];
            manager.setAttribute(userId, remark);
         }
      }
   }
}
