/*
 * On click, only calls FriendListPage.logPageView; the owner is not used.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

	final ProfileContent owner;

	SettingsClickListener(ProfileContent content) {
		owner = content;
	}

	@Override
	public void onClick(View v) {
		FriendListPage.logPageView();
	}
}
