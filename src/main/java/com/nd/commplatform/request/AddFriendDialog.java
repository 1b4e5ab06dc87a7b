/*
 * Builds the add-friend screen: a title bar with back and send buttons, a bottom bar and one text
 * field capped at 140 characters. sendAddFriend opens it under category 302 with the target uin in
 * message 106, and onLoad reads that message back into requestParams. The send button's
 * AddFriendClickListener2 reads requestParams, inputField and callback. inputField is set in
 * onViewCreated and requestParams in onLoad, so a click needs both to have run.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdFrameInnerContent;

public final class AddFriendDialog extends NdFrameInnerContent {
   /**
    * Set in onLoad; the send listener reads its "uin" attribute as the friend to add.
    */
   FrameState requestParams;
   /**
    * Reply handler of the latest send, replaced on every send and registered as pending under code
    * 101.
    */
   ResponseHandler callback;
   EditText inputField;

   public AddFriendDialog( Context context) {
      super(context);
   }

   /**
    * The uin is put on message 106 so onLoad can read it back through
    * NavigationManager.getCallback(106).
    */
   public static void sendAddFriend( String uin) {
      FrameState message = new FrameState(106);
      message.setAttribute("uin", uin);
      NavigationManager.showCategory(302, message);
   }

   @Override
   protected final View createContentView(LayoutInflater inflater) {
      return inflater.inflate(LayoutIds.add_friend, null);
   }

   @Override
   protected final void onBeforeCreateView() {
      this.showTitleBar = true;
      this.showBackButton = true;
      this.contentTitle = this.getContext().getString(StringIds.add_friend_title);
      this.showRightButton = true;
      this.rightButtonText = this.getContext().getString(StringIds.add_friend_send);
      this.rightButtonListener = new AddFriendClickListener2(this);
      this.showBottomBar = true;
   }

   @Override
   protected final void onViewCreated( View view) {
      this.inputField = (EditText)this.findViewById(ResIds.add_friend_input);
   }

   @Override
   protected final void onLoad(boolean loaded, int state) {
      this.inputField.setHint(StringIds.add_friend_hint);
      EditText input = this.inputField;
      // setFilters replaces any filters already on the field with this single limit of 140
      // characters.
      InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(140)};
      input.setFilters(filters);
      this.requestParams = NavigationManager.getCallback(106);
   }
}
