package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdFriendUserInfo;

/**
 * One friend in the invite list with its selection state. A friend who has been invited is
 * disabled and can no longer be selected.
 */
final class FriendSelection {
	final NdFriendUserInfo friend;
	private boolean selected;
	private boolean invited;

	FriendSelection(NdFriendUserInfo friend) {
		this.friend = friend;
	}

	final boolean isDisabled() {
		return invited;
	}

	final boolean isSelected() {
		return selected;
	}

	final void setSelected(boolean selected) {
		this.selected = selected;
	}

	final void onInvited() {
		invited = true;
		selected = false;
	}
}
