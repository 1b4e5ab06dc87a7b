/*
 * Title-bar right-button handler on the profile page. It sends an add-friend request for the uin
 * currently shown.
 */
package com.nd.commplatform.request;

import android.view.View;

final class CardClickListener implements View.OnClickListener {
	final ProfileView profile;

	CardClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		AddFriendDialog.sendAddFriend(profile.uin);
	}
}
