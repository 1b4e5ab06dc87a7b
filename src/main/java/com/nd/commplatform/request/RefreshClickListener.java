/*
 * Right button of FriendListContent: it commits the controller's current selection, and
 * FriendListContent is registered as the selection listener.
 */
package com.nd.commplatform.request;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
	final FriendListContent owner;
	RefreshClickListener( FriendListContent friendlistContent )
	{
		owner = friendlistContent;
	}

	@Override
	public final void onClick( View v )
	{
		owner.listController.commitSelection();
	}
}
