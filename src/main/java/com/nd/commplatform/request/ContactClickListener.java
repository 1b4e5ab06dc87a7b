/*
 * On click, opens the app list for the owning profile's user id, passing an empty string for a
 * null note. Nothing happens while the id is null.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {

	final ProfileContent owner;

	ContactClickListener(ProfileContent content) {
		owner = content;
	}

	@Override
	public void onClick(View v) {
		if (owner.userId != null) {
			FriendAppList.openAppList(owner.userId, 
					owner.userNote == null? "" : owner.userNote);
		}
	}
}
