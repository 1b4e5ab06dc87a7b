/*
 * One server-side friend record for FriendCache.syncEntries: user id, nickname and remark. The
 * remark is stored and returned as "" instead of null, so syncEntries can call equals on it
 * without a null check.
 */
package com.nd.commplatform.request;

public final class FriendSyncEntry {
   private String nickname;
   private String remark;
   private String userId;

   public final String getUserId() {
      return this.userId;
   }

   public final void setUserId( String userId) {
      this.userId = userId;
   }

   public final String getNickname() {
      return this.nickname;
   }

   public final void setNickname( String nickname) {
      this.nickname = nickname;
   }

   public final String getRemark() {
      String result;
      if(this.remark == null) {
         result = "";
      } else {
         result = this.remark;
      }

      return result;
   }

   public final void setRemark( String remark) {
      if(remark == null) {
         remark = "";
      }

      this.remark = remark;
   }
}
