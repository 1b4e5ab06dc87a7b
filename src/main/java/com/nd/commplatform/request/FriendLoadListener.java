/*
 * Takes a loaded friend list from the load task's FriendListManager and sends it to the
 * FriendBgManager's observers, marking the manager changed first because notifyObservers sends
 * nothing otherwise.
 */
package com.nd.commplatform.request;

import java.util.List;

final class FriendLoadListener implements FriendListListener {
   final FriendLoadTask owner;

   FriendLoadListener( FriendLoadTask task) {
      this.owner = task;
   }

   @Override
   public final void onLoaded( List friends) {
      this.owner.owner.setChanged();
      FriendBgManager manager = this.owner.owner;
      manager.notifyObservers(friends);
   }
}
