/*
 * Handles the reply to an invitation request: it clears pending entry 0 and reports either success
 * or the error. On success it also calls onInvited on each selected friend and returns to the
 * default view.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;

import java.util.Iterator;

final class InviteCallback extends ResponseHandler {
	final InviteClickListener clickListener;
	final View  sendButton;

	InviteCallback(InviteClickListener listener, View view) {
		clickListener = listener;
		sendButton = view;
	}

	@Override
	public void onResult(int errorCode, Object result) {
		clickListener.owner.removePendingResult(0);
		if (errorCode == 0) {
			ErrorHandler.showMessage(clickListener.owner.getContext(), StringIds.inviteSuccess);
			Iterator friendIter = clickListener.owner.friendList.iterator(); 
			while (friendIter.hasNext()) {
	            FriendSelection friend = (FriendSelection) friendIter.next();
	            friend.onInvited();
			}
			FrameState state = null;
	    	NavigationManager.showDefaultView(state);
		}else {
			ErrorHandler.showError(this, clickListener.owner.getContext(), errorCode);
		}
		
		// Runs for both outcomes, re-enabling the send button and lowering the load depth that
		// InviteClickListener disabled and raised.
		sendButton.setEnabled(true);
		clickListener.owner.adjustLoadDepth(false);
	}
}
