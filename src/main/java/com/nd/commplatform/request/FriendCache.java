/*
 * Keeps a list of FriendCacheEntry records for one owner and a queue of FriendCacheRequest lookups
 * that fill in each entry's profile. addRequest and addPendingRequest queue a lookup and call
 * dispatchRequests, which starts each queued request that is not already running. Replies come
 * back through updateEntry, and a request leaves the queue only when it succeeds. syncEntries
 * merges a fresh FriendSyncMap into the list, while updateRemark and removeEntry change single
 * entries and notify the loader's listener. setOwnerId cancels all lookups and empties the list.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.entry.NdUserInfo;

import java.util.ArrayList;
import java.util.List;

public final class FriendCache {
   FriendListManager loader;
   List requests;
   private List entries;
   private String ownerId;

   public FriendCache( FriendListManager manager) {
      ArrayList entryList = new ArrayList();
      this.entries = entryList;
      ArrayList requestList = new ArrayList();
      this.requests = requestList;
      this.loader = manager;
   }

   /**
    * Finds the first entry whose user id equals the info's user name. It copies every profile
    * field into that entry's ExtendedUserInfo, creating one if absent, and marks the entry loaded
    * with state 0. An unknown user name changes nothing.
    */
   void updateEntry( NdUserInfo userInfo) {
      List list = this.entries;
      int size = list.size();
      String userName = userInfo.getUserName();
      int index = 0;

      while(index < size) {
         FriendCacheEntry entry = (FriendCacheEntry)list.get(index);
         if(!userName.equals(entry.getUserId())) {
            ++index;
            continue;
         }

         ExtendedUserInfo info = entry.getInfo();
         if(info == null) {
            info = new ExtendedUserInfo();
            entry.setInfo(info);
         }

         info.setUserName(userInfo.getUserName());
         info.setPhone(userInfo.getPhone());
         info.setEmail(userInfo.getEmail());
         info.setAvatar(userInfo.getAvatar());
         info.setBirthday(userInfo.getBirthday());
         info.setRegion(userInfo.getRegion());
         info.setMobile(userInfo.getMobile());
         info.setNickname(userInfo.getNickname());
         info.setRealName(userInfo.getRealName());
         info.setAddress(userInfo.getAddress());
         info.setExtra(userInfo.getExtra());
         info.setSignature(userInfo.getSignature());
         entry.setState(0);
         break;
      }

   }

   /**
    * Returns false only for an empty queue; FriendCacheRequest uses this to tell that its lookup
    * was the last one. fetchInfo skips requests that are running or done, so repeated calls start
    * no duplicates.
    */
   final boolean dispatchRequests() {
      boolean dispatched = false;
      int size = this.requests.size();
      if(size != 0) {
         dispatched = true;

         for(int i = 0; i < size; ++i) {
            FriendCacheRequest request = (FriendCacheRequest)this.requests.get(i);
            request.fetchInfo();
         }
      }

      return dispatched;
   }

   public final String getOwnerId() {
      return this.ownerId;
   }

   public final void setOwnerId(String ownerId) {
      // Lookups are cancelled and the list emptied before the new owner is set, so nothing from
      // the previous owner remains queued or listed.
      this.cancelRequests();
      this.entries.clear();
      this.ownerId = ownerId;
   }

   public final void addRequest( String userId,  Context context) {
      // The new entry starts at state 1 with no name or info until its lookup succeeds.
      FriendCacheEntry entry = new FriendCacheEntry();
      entry.setName((String)null);
      entry.setInfo((ExtendedUserInfo)null);
      entry.setUserId(userId);
      entry.setState(1);
      List list = this.entries;
      if(list == null) {
         ArrayList newList = new ArrayList();
         this.entries = newList;
      }

      list = this.entries;
      list.add(entry);
      List pending = this.requests;
      FriendCacheRequest request = new FriendCacheRequest(this, userId, context);
      pending.add(request);
      // Dispatching also restarts any earlier request whose lookup failed and went back to state
      // 0.
      this.dispatchRequests();
   }

   /**
    * Only the first matching entry gets the remark, and only if it already has info; the listener
    * is notified only when a match exists.
    */
   public final void updateRemark( String userId,  String remark) {
      int size = this.entries.size();
      int index = 0;

      while(index < size) {
         List list = this.entries;
         FriendCacheEntry entry = (FriendCacheEntry)list.get(index);
         String entryId = entry.getUserId();
         if(!entryId.equals(userId)) {
            ++index;
            continue;
         }

         ExtendedUserInfo info = entry.getInfo();
         if(info != null) {
            info.setExtraInfo(remark);
         }

         FriendListManager manager = this.loader;
         manager.notifyListener();
         break;
      }

   }

   public final void setEntries( List list) {
      List result;
      // A null list is replaced by an empty one, so entries never becomes null here.
      if(list == null) {
         result = new ArrayList();
      } else {
         result = list;
      }

      this.entries = result;
   }

   // Entry states: 0 loaded, 1 pending, 2 removed, 3 renamed.
   public final boolean syncEntries( FriendSyncMap syncMap,  List changedIds) {
      // Example: with entries A and B and a map holding B and C, A is marked 2 and removed. B
      // takes the map's nickname as extra info, and if its remark differs from the stored name it
      // is renamed, marked 3 and listed in changedIds. B then leaves the map. C is left over and
      // becomes a new state-1 entry, also listed in changedIds. The call returns true because A
      // was removed, and the map is left holding only C.
      ArrayList removed = new ArrayList();
      ArrayList added = new ArrayList();
      List list = this.entries;
      int size = list.size();

      for(int index = 0; index < size; ++index) {
         FriendCacheEntry entry = (FriendCacheEntry)list.get(index);
         String userId = entry.getUserId();
         FriendSyncEntry syncEntry = syncMap.getEntry(userId);
         if(syncEntry == null) {
            removed.add(entry);
            entry.setState(2);
         } else {
            ExtendedUserInfo info = entry.getInfo();
            String nickname = syncEntry.getNickname();
            // An entry added while the list loads is still pending: no info and no name yet.
            if(info != null) {
               info.setExtraInfo(nickname);
            }
            String name = entry.getName();
            String remark = syncEntry.getRemark();
            // getName returns "" for null, so an unnamed entry with an empty remark counts as
            // unchanged.
            if(!remark.equals(name)) {
               entry.setName(remark);
               entry.setState(3);
               changedIds.add(userId);
            }

            syncMap.removeEntry(userId);
         }
      }

      // Entries still in the map are users missing from the list; each becomes a pending entry
      // whose info has the user id as user name and the nickname as extra info.
      for(FriendSyncEntry syncEntry : syncMap.getAllEntries()) {
         if(syncEntry != null) {
            ExtendedUserInfo info = new ExtendedUserInfo();
            info.setUserName(syncEntry.getUserId());
            info.setExtraInfo(syncEntry.getNickname());
            FriendCacheEntry entry = new FriendCacheEntry();
            entry.setUserId(syncEntry.getUserId());
            entry.setName(syncEntry.getRemark());
            entry.setState(1);
            entry.setInfo(info);
            added.add(entry);
            changedIds.add(syncEntry.getUserId());
         }
      }

      // Removals and additions wait until both loops end, so the list is not changed while it is
      // being indexed.
      this.entries.removeAll(removed);
      this.entries.addAll(added);
      // Only removals decide the result; new and renamed users are reported through changedIds
      // instead.
      return removed.size() > 0;
   }

   public final void cancelRequests() {
      int size = this.requests.size();

      for(int i = 0; i < size; ++i) {
         FriendCacheRequest request = (FriendCacheRequest)this.requests.get(i);
         request.cancel();
      }

      this.requests.clear();
   }

   /**
    * Removes only the first match; the listener is notified even when no entry matches.
    */
   public final void removeEntry( String userId) {
      int size = this.entries.size();
      int index = 0;

      while(true) {
         while(index < size) {
            List list = this.entries;
            FriendCacheEntry entry = (FriendCacheEntry)list.get(index);
            String entryId = entry.getUserId();
            if(entryId.equals(userId)) {
               this.entries.remove(index);
               break;
            }

            ++index;
         }

         this.loader.notifyListener();
         return;
      }
   }

   /**
    * Unlike addRequest no entry is created, so the reply updates an entry only if one with that
    * user id already exists.
    */
   public final void addPendingRequest( String userId,  Context context) {
      if(this.entries != null) {
         List pending = this.requests;
         FriendCacheRequest request = new FriendCacheRequest(this, userId, context);
         pending.add(request);
         this.dispatchRequests();
      }
   }

   /**
    * updateEntry runs once for each info in order; user names without an entry are ignored.
    */
   public final void updateAll( List userInfos) {
      int size = userInfos.size();
      int index = 0;

      while(index < size) {
         NdUserInfo userInfo = (NdUserInfo)userInfos.get(index);
         this.updateEntry(userInfo);
         ++index;
      }

   }

   public final List getEntries() {
      return this.entries;
   }

   /**
    * Only loaded entries (state 0) that have info are returned, each as the result of
    * info.clone(), in a new list.
    */
   public final List getOnlineFriends() {
      ArrayList result = new ArrayList();
      if(this.entries != null) {
         int size = this.entries.size();
         int index = 0;

         while(index < size) {
            List list = this.entries;
            FriendCacheEntry entry = (FriendCacheEntry)list.get(index);
            if(entry.getState() == 0) {
               ExtendedUserInfo info = entry.getInfo();
               if(info != null) {
                  Object copy = info.clone();
                  result.add((ExtendedUserInfo)copy);
               }
            }

            ++index;
         }
      }

      return result;
   }
}
