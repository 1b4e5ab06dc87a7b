package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class AddFriendCallback2 extends ResponseHandler {
   final AddFriendClickListener2 listener;

   AddFriendCallback2( AddFriendClickListener2 owner) {
      this.listener = owner;
   }

   @Override
   public final void onResult(int code, Object result) {
      // Removes 101 first so a failed send can be tried again.
      this.listener.dialog.removeRequest(101);
      this.listener.dialog.showLoading(false);
      if(code == 0) {
         Toaster.showText(this.listener.dialog.getContext(), StringIds.add_friend_success);
         // Success leaves the dialog for the default view.
         NavigationManager.showDefaultView((Message2)null);
      } else {
         Toaster.showError(this, this.listener.dialog.getContext(), code);
      }
   }
}
