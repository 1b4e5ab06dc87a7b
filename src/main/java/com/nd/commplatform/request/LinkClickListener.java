/*
 * Click handler that opens the friend action for the user shown in MessageRecordContent, doing
 * nothing while that frame has no user info loaded.
 */
package com.nd.commplatform.request;

import android.view.View;

final class LinkClickListener implements View.OnClickListener
{
	final MessageRecordContent owner;

    LinkClickListener(MessageRecordContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onClick(View view)
	{
    	if (owner.userInfo != null)
    	{
    		FriendClickHandler.onFriendClick(owner.userInfo.getUserName());
    	}
	}
}
