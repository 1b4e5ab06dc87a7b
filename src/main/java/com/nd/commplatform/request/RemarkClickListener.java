/*
 * Opens the friend list for the shown uin, passing the page's current title, which is the nickname
 * or a remark.
 */
package com.nd.commplatform.request;

import android.view.View;

final class RemarkClickListener implements View.OnClickListener {
	final ProfileView profile;

	RemarkClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		FriendList.openFriendList(profile.uin, profile.contentTitle);
	}
}
