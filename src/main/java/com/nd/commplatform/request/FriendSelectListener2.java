/*
 * Opens ProfileEditView for a selected friend, keyed by the user name.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.friend.OnFriendSelectListener;

final class FriendSelectListener2 implements OnFriendSelectListener
{
	final FriendSectionContent owner;
	
	FriendSelectListener2(FriendSectionContent frame)
    {
        owner = frame;
    }

	@Override
	public final void onFriendSelected(ExtendedUserInfo userInfo)
	{
		String userName = userInfo.getNickname();
        String extraInfo = userInfo.getExtraInfo();
        // The extra info is shown in place of the nickname unless it is null or only whitespace.
        String targetName = extraInfo != null && !extraInfo.trim().equals("") ? extraInfo : userName;
        
        ProfileEditView.showEditor(userInfo.getUserName(), targetName);
	}
}
