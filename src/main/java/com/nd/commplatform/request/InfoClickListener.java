/*
 * On click, opens the friend search page, but only when the owning profile has a user id; the id
 * itself is not passed on.
 */
package com.nd.commplatform.request;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {

	final ProfileContent owner;

	InfoClickListener(ProfileContent content) {
		owner = content;
	}

	@Override
	public void onClick(View v) {
		if (owner.userId != null) {
			FriendSearchContent.openFriendSearch();
		}
	}
}
