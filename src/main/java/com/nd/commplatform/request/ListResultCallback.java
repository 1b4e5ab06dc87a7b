/*
 * Copies a changed friend list into an ExtendedUserInfo array and hands it to the search content
 * for display.
 */
package com.nd.commplatform.request;

import java.util.List;

final class ListResultCallback extends FriendListObserver {
	final FriendSearchContent owner;

	ListResultCallback(FriendSearchContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onFriendsChanged(List itemlist) {
		ExtendedUserInfo[] userItems = new ExtendedUserInfo[itemlist.size()];
		// toArray fills this preallocated array in place because it is exactly the list's size.
		itemlist.toArray(userItems);
		FriendSearchContent.showResults(owner, userItems);
	}
}
