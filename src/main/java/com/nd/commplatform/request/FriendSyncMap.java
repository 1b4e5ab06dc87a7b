/*
 * Holds FriendSyncEntry records keyed by user id for FriendCache.syncEntries, which removes each
 * entry it matches and treats whatever remains as new friends. Putting a second entry with the
 * same id replaces the first.
 */
package com.nd.commplatform.request;

import java.util.Collection;
import java.util.HashMap;

public final class FriendSyncMap {
   private HashMap byUserId;

   public FriendSyncMap() {
      HashMap map = new HashMap();
      this.byUserId = map;
   }

   public final FriendSyncEntry getEntry( String userId) {
      return (FriendSyncEntry)this.byUserId.get(userId);
   }

   public final void putEntry( FriendSyncEntry entry) {
      HashMap map = this.byUserId;
      String userId = entry.getUserId();
      map.put(userId, entry);
   }

   public final FriendSyncEntry[] getAllEntries() {
      Collection values = this.byUserId.values();
      // The array is filled in HashMap order, so callers must not rely on any particular order.
      FriendSyncEntry[] entries = new FriendSyncEntry[values.size()];
      return (FriendSyncEntry[])values.toArray(entries);
   }

   public final void removeEntry( String userId) {
      this.byUserId.remove(userId);
   }
}
