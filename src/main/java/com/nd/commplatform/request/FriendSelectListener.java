/*
 * Opens the profile page for a friend picked in the search content. The friend's user name is
 * passed as the uin that the profile page reads.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.friend.OnFriendSelectListener;

final class FriendSelectListener implements OnFriendSelectListener {
	final FriendSearchContent owner;

	FriendSelectListener(FriendSearchContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onFriendSelected(ExtendedUserInfo info) {
		ProfileView.openProfile(info.getUserName());
	}
}
