/*
 * Click handler that leaves the friend section by asking NavigationManager to show the default
 * view with a null frame state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ClosePanelListener implements View.OnClickListener
{
	final FriendSectionContent owner;

    ClosePanelListener(FriendSectionContent frame)
    {
        owner = frame;
    }

    @Override
	public final void onClick(View view)
	{
        NavigationManager.showDefaultView((FrameState)null);
	}
}
