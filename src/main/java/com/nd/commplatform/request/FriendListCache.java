/*
 * Singleton observer that keeps the latest friend list from FriendBgManager in both a list and a
 * map keyed by user name, plus a blacklist set on its own. register adds it to the manager, and
 * onFriendsChanged replaces the list and the map. unregister clears both and resets the loaded
 * flag. Each collection is locked on itself, so the list and the map are updated under separate
 * locks.
 */
package com.nd.commplatform.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FriendListCache extends FriendListObserver {
   /**
    * Built when the class loads; the base constructor takes the looper of that thread, if it has
    * one, so list updates arrive on that thread.
    */
   private static FriendListCache instance = new FriendListCache();
   private List friends;

   protected FriendListCache() {
      ArrayList friendList = new ArrayList();
      this.friends = friendList;
      HashMap map = new HashMap();
      this.friendMap = map;
      this.loaded = false;
      ArrayList blocked = new ArrayList();
      this.blacklist = blocked;
   }

   public static FriendListCache getInstance() {
      return instance;
   }

   private HashMap friendMap;

   public final ExtendedUserInfo getFriendById(String userId) {
      ExtendedUserInfo info;
      synchronized(this.friendMap) {
         info = (ExtendedUserInfo)this.friendMap.get(userId);
      }

      return info;
   }

   @Override
   public final void onFriendsChanged( List list) {
      // loaded turns true for any delivery, even a null list, which leaves both collections empty.
      this.loaded = true;
      int count;
      if(list != null) {
         count = list.size();
      } else {
         count = 0;
      }

      synchronized(this.friends) {
         List friendList = this.friends;
         friendList.clear();
         if(list != null) {
            friendList = this.friends;
            friendList.addAll(list);
         }
      }

      synchronized(this.friendMap) {
         HashMap map = this.friendMap;
         map.clear();
         if(list != null) {
            for(int i = 0; i < count; ++i) {
               HashMap target = this.friendMap;
               Object item = list.get(i);
               ExtendedUserInfo info = (ExtendedUserInfo)item;
               String userName = info.getUserName();
               // Keyed by user name, so with a duplicate name the map keeps the later info while
               // the list keeps both.
               target.put(userName, info);
            }
         }
      }

   }

   private boolean loaded;

   public final void register() {
      FriendBgManager manager = FriendBgManager.getInstance();
      manager.addListener(this);
   }

   private List blacklist;

   /**
    * Copies the given elements under the blacklist lock; null just empties the blacklist.
    */
   public final void setBlacklist( List list) {
      synchronized(this.blacklist) {
    	  List blocked = this.blacklist;
    	  blocked.clear();
    	  if(list != null) {
    		  this.blacklist.addAll(list);
    	  }
      }
   }

   public final boolean isBlocked( String userId) {
      boolean blocked = false;
      synchronized(this.blacklist) {
         List list = this.blacklist;
         blocked = list.contains(userId);
      }

      return blocked;
   }

   public final void unregister() {
      this.loaded = false;
      FriendBgManager manager = FriendBgManager.getInstance();
      manager.removeListener(this);
      synchronized(this.friends) {
         this.friends.clear();
      }

      synchronized(this.friendMap) {
         this.friendMap.clear();
      }
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   public final List getFriends() {
      // Returns a new ArrayList, so callers can iterate it while onFriendsChanged replaces the
      // stored list.
      ArrayList result = new ArrayList();
      synchronized(this.friends) {
         List list = this.friends;
         result.addAll(list);
      }

      return result;
   }

   public final int getBlacklistSize() {
      int size = 0;
      synchronized(this.blacklist) {
         List list = this.blacklist;
         size = list.size();
      }

      return size;
   }
}
