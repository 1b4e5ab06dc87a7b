/*
 * One friend held by FriendCache: a user id, a display name, optional profile info and a state
 * code that FriendCache sets to 0, 1, 2 or 3.
 */
package com.nd.commplatform.request;

public final class FriendCacheEntry {
   private ExtendedUserInfo info;
   private String name;
   private int state = 0;
   private String userId;

   public final String getUserId() {
      return this.userId;
   }

   public final void setState(int state) {
      this.state = state;
   }

   public final void setInfo(ExtendedUserInfo info) {
      this.info = info;
   }

   public final void setUserId(String userId) {
      this.userId = userId;
   }

   /**
    * Returns "" instead of null, matching setName, which stores "" for null, so callers can call
    * equals on it directly.
    */
   public final String getName() {
      String result;
      if(this.name == null) {
         result = "";
      } else {
         result = this.name;
      }

      return result;
   }

   public final void setName(String name) {
      if(name == null) {
         name = "";
      }

      this.name = name;
   }

   public final ExtendedUserInfo getInfo() {
      return this.info;
   }

   public final int getState() {
      return this.state;
   }
}
