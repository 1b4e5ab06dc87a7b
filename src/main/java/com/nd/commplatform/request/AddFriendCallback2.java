/*
 * Handles the reply to the add-friend send. It first clears the dialog's pending entry 101 and
 * lowers its load depth. On code 0 it shows the success message and returns to the default view;
 * any other code is reported through ErrorHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class AddFriendCallback2 extends ResponseHandler {
   final AddFriendClickListener2 listener;

   AddFriendCallback2( AddFriendClickListener2 owner) {
      this.listener = owner;
   }

   @Override
   public final void onResult(int code, Object result) {
      // Removing entry 101 lets the listener's pending check pass again, so the user can send once
      // more after any reply.
      this.listener.dialog.removePendingResult(101);
      this.listener.dialog.adjustLoadDepth(false);
      if(code == 0) {
         ErrorHandler.showMessage(this.listener.dialog.getContext(), StringIds.add_friend_success);
         NavigationManager.showDefaultView((FrameState)null);
      } else {
         ErrorHandler.showError(this, this.listener.dialog.getContext(), code);
      }
   }
}
