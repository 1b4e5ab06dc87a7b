/*
 * Receives a changed friend list, copies it into an ExtendedUserInfo array of matching size and
 * hands that array to FriendSectionContent.showFriends for the owning frame.
 */
package com.nd.commplatform.request;

import java.util.List;

final class FriendListCallback5
	extends FriendListObserver
{
	final FriendSectionContent owner;

    FriendListCallback5(FriendSectionContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onFriendsChanged(List friendList)
	{
    	ExtendedUserInfo info[] = new ExtendedUserInfo[friendList.size()];
    	friendList.toArray(info);
    	FriendSectionContent.showFriends(owner, info);
	}
}
