/*
 * Sends the text typed in the add-friend dialog when its send button is clicked. The click does
 * nothing while request 101 is still pending or when the text fails the non-empty check. Otherwise
 * it registers a new AddFriendCallback2 under 101, raises the load depth and passes the text and
 * the target uin to PlatformApi.requestByMode.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ParsedContent;

final class AddFriendClickListener2 implements View.OnClickListener {
   final AddFriendDialog dialog;

   AddFriendClickListener2( AddFriendDialog owner) {
      this.dialog = owner;
   }

   @Override
   public final void onClick( View view) {
      // A non-null entry for 101 means an earlier send has had no reply yet, so repeated taps
      // start no second request.
      if(this.dialog.findPendingResult(101) == null) {
         String text = this.dialog.inputField.getText().toString();
         if(PlatformUtils.checkNotEmptyText(this.dialog.getContext(), text)) {
            this.dialog.callback = new AddFriendCallback2(this);
            AddFriendDialog owner = this.dialog;
            int requestCode = 101;
            ResponseHandler handler = this.dialog.callback;
            owner.registerPending(requestCode, (ResponseHandler) handler);
            this.dialog.adjustLoadDepth(true);
            ParsedContent content = new ParsedContent();
            content.setText(text);
            PlatformApi api = PlatformApi.getInstance();
            // The uin comes from the FrameState that the dialog's onLoad read back from navigation
            // message 106.
            String uin = (String)this.dialog.requestParams.getAttribute("uin");
            Context context = this.dialog.getContext();
            handler = this.dialog.callback;
            api.requestByMode(uin, content, context, (ResponseHandler) handler);
         }
      }
   }
}
