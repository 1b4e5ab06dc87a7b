package com.nd.commplatform.request;

import android.content.Context;

/**
 * Friends list page (115); it shows the same list as FriendList.
 */
public final class FriendsListContent extends FriendList {

	public FriendsListContent(Context context) {
		super(context);
	}
}
