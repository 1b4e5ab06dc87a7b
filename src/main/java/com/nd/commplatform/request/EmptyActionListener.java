package com.nd.commplatform.request;

import android.view.View;

/**
 * Right-button action of the invite list: opens the invite screen with the selected friends and
 * the invite text handed to the list.
 */
final class EmptyActionListener implements View.OnClickListener {
	final InviteFriendListView owner;

	EmptyActionListener(InviteFriendListView view) {
		owner = view;
	}

	@Override
	public final void onClick(View v) {
		InviteFriendContent.openInviteFriends(InviteFriendListView.getSelectedFriends(owner), owner.inviteDesc);
	}
}
