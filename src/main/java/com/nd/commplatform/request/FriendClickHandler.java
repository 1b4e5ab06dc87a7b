/*
 * Opens a screen for a tapped friend: the profile view when PlatformApi reports the id cached,
 * otherwise the profile editor for the user's own uin or a user-info page for anyone else. A null
 * id does nothing, and so does an uncached id when no own uin is known.
 */
package com.nd.commplatform.request;

public final class FriendClickHandler {
   public static void onFriendClick( String userId) {
      if(userId != null) {
         PlatformApi api = PlatformApi.getInstance();
         if(api.isCached(userId)) {
            ProfileView.openProfile(userId);
         } else {
            String ownId = PlatformApi.getUin();
            if(ownId != null) {
               if(!ownId.equals(userId)) {
                  UserInfoPage.open(userId);
               } else {
                  ProfileContent.openProfileEditor();
               }
            }
         }
      }
   }
}
