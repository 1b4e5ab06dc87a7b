/*
 * Delivers a friend list posted by FriendListObserver.update to that observer's onFriendsChanged,
 * on the looper of the thread that built the observer; it casts message.obj to List without
 * checking what.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class FriendListObserverHandler extends Handler {
   final FriendListObserver owner;

   FriendListObserverHandler( FriendListObserver observer) {
      this.owner = observer;
   }

   @Override
   public final void handleMessage( Message message) {
      FriendListObserver observer = this.owner;
      Object data = message.obj;
      List friends = (List)data;

      observer.onFriendsChanged(friends);
   }
}
