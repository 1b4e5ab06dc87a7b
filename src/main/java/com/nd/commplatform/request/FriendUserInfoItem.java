/*
 * Adapts an NdFriendUserInfo held in the inherited data field to the RankInfoWrapper accessors.
 * The rank getter and setter read and write the user's avatar URL, and the name comes from
 * PlatformUtils.getFriendName. The user id is the user name and the subtitle is the alias.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdFriendUserInfo;

final class FriendUserInfoItem extends RankInfoWrapper {
   final FriendList owner;

   FriendUserInfoItem( FriendList friendList) {
      this.owner = friendList;
   }

   @Override
   public final String getRank() {
      return ((NdFriendUserInfo)data).getUserInfo().getAvatarUrl();
   }

   @Override
   public final void setRank(String rank) {
      ((NdFriendUserInfo)data).getUserInfo().setAvatarUrl(rank);
   }

   @Override
   public final String getName() {
      owner.getContext();
      return PlatformUtils.getFriendName((NdFriendUserInfo)data);
   }

   @Override
   public final String getUserId() {
      return ((NdFriendUserInfo)data).getUserInfo().getUserName();
   }

   @Override
   public final CharSequence getSubtitle() {
      return ((NdFriendUserInfo)data).getAlias();
   }
}
