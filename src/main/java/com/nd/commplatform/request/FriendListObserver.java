/*
 * Base for friend-list listeners registered with FriendBgManager. update hands the list to
 * onFriendsChanged: through a FriendListObserverHandler when the constructing thread had a looper,
 * or directly on the notifying thread otherwise.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class FriendListObserver implements Observer {
   public static int MSG_UPDATE = 101;
   private Handler handler;

   public FriendListObserver() {
      Looper looper = Looper.myLooper();
      // Threads without a looper return null here; their observers get no handler and are called
      // directly.
      if(looper != null) {
         FriendListObserverHandler observerHandler = new FriendListObserverHandler(this);
         this.handler = observerHandler;
      }

   }

   public abstract void onFriendsChanged( List friends);

   @Override
   public void update( Observable observable,  Object data) {
      if(this.handler != null) {
         int what = MSG_UPDATE;
         Message message = this.handler.obtainMessage(what, data);
         this.handler.sendMessage(message);
      } else {
         this.onFriendsChanged((List)data);
      }

   }
}
