/*
 * Starts a verify request for the shown user with its current title and the signature field bound
 * from user info.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final ProfileView profile;

	ShareClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		VerifyListPage.requestVerify(profile.uin,
				profile.contentTitle, profile.signature);
	}
}
