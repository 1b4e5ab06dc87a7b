/*
 * Screen for writing and sending an invitation to a chosen list of friends. openInviteFriends
 * stores the friends and a message in frame state 110 and shows category 117. On the first load,
 * onLoad reads them back and removes that state; a message, if present, replaces the default text
 * set in onViewCreated. The right title-bar button sends through InviteClickListener, which reads
 * inviteInput and friendList and keeps its callback in sendCallback.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class InviteFriendContent extends NdFrameInnerContent {
	EditText inviteInput;
	ResponseHandler sendCallback;
	private String inviteMessage;
	List<FriendSelection> friendList;

	public InviteFriendContent(Context context) {
		super(context);
	}

	public static void openInviteFriends(List<FriendSelection> friends, String message) {
		FrameState state = new FrameState(110);
		state.setAttribute("ndInviteFriendUserInfo_list", friends);
		state.setAttribute("inviteDesc", message);
		NavigationManager.showCategory(117, state);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.inviteFriend, null);
	}
	

	@Override
	protected void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.inviteTitle);
		showRightButton = true;

		rightButtonText = getContext().getString(StringIds.inviteSend);
		rightButtonListener = new InviteClickListener(this);
		
		showLeftButton = false;
		showTitleBar = true;
	}

	@Override
	protected void onViewCreated(View view) {
		inviteInput = (EditText) findViewById(ResIds.inviteInput);
		inviteInput.setHint(null);
		// Caps the note at 300 characters.
		inviteInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		inviteInput.setText(getContext().getString(StringIds.inviteDefaultText, 
				PlatformApi.getInstance().getUserSession()));
		return;
	}

	@Override
	protected final void onLoad(boolean first, int category) {
		if (first) {
			FrameState state = NavigationManager.getCallback(110);
			if (state != null) {
				friendList = (List<FriendSelection>) state.getAttribute("ndInviteFriendUserInfo_list");
				inviteMessage = (String) state.getAttribute("inviteDesc");
			}
			// The state is consumed once: it is removed whether or not it was found.
			NavigationManager.removeCallbackById(110);
		}
		if (first && inviteMessage != null) {
			inviteInput.setText(inviteMessage);
		}
	}
}
