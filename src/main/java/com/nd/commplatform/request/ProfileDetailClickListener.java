/*
 * Opens the remark panel for the shown user when the card row is tapped. Nothing happens while the
 * uin is still null.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ProfileDetailClickListener implements View.OnClickListener {
	final ProfileView profile;

	ProfileDetailClickListener(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onClick(View v) {
		if (profile.uin != null) {
			RemarkPanel.openRemark(profile.uin);
		}
	}
}
