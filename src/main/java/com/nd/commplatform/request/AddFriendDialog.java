package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Screen for sending a friend request with a message; the target uin arrives through navigation
 * message 106.
 */
public final class AddFriendDialog extends NdFrameInnerContent {
   Message2 requestParams;
   ResponseHandler callback;
   EditText inputField;

   public AddFriendDialog( Context context) {
      super(context);
   }

   /**
    * The uin is put on message 106 so onLoadState can read it back through
    * NavigationManager.getCallback(106).
    */
   public static void sendAddFriend( String uin) {
      Message2 message = new Message2(106);
      message.setAttribute("uin", uin);
      NavigationManager.showCategory(302, message);
   }

   @Override
   protected final View createContent(LayoutInflater inflater) {
      return inflater.inflate(LayoutIds.add_friend, null);
   }

   @Override
   protected final void initFields() {
      this.showTitleBar = true;
      this.showBackButton = true;
      this.titleText = this.getContext().getString(StringIds.add_friend_title);
      this.showActionButton = true;
      this.actionButtonText = this.getContext().getString(StringIds.add_friend_send);
      // The send button acts only when no request 101 is running.
      this.actionButtonListener = new AddFriendClickListener2(this);
      this.showStatusBar = true;
      this.showBottomBar = true;
   }

   @Override
   protected final void onViewCreated( View view) {
      this.inputField = (EditText)this.findViewById(ResIds.add_friend_input);
   }

   @Override
   protected final void onLoadState(boolean loaded, int state) {
      // The hint, the filter and the parameters are all set again on every load-state call.
      this.inputField.setHint(StringIds.add_friend_hint);
      EditText input = this.inputField;
      // Caps the message at 140 characters.
      InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(140)};
      input.setFilters(filters);
      // Must run before a send, since the click listener reads uin from requestParams.
      this.requestParams = NavigationManager.getCallback(106);
   }
}
