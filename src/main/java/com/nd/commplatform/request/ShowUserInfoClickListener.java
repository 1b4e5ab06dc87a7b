/*
 * Opens the user-info page for the shown uin when the info row is tapped.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ShowUserInfoClickListener implements View.OnClickListener {
	final ProfileView profile;

	ShowUserInfoClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		UserInfoView.openUserInfo(profile.uin);
	}
}
