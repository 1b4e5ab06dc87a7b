/*
 * Opens the app list for the shown user when the name row is tapped. It only does so once user
 * info has supplied a nickname.
 */
package com.nd.commplatform.request;

import android.view.View;

final class NameClickListener implements View.OnClickListener {
	final ProfileView profile;

	NameClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		if (profile.nickname != null) {
			FriendAppList.openAppList(profile.uin, profile.nickname);
		}
	}
}
