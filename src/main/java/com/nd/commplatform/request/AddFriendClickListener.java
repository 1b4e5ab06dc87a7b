/*
 * Handles the panel's confirm button: takes the target uin from the panel's session, raises the
 * loading depth and sends the typed comment with an AddFriendCallback that reports back to the
 * panel.
 */
package com.nd.commplatform.request;

import android.view.View;

final class AddFriendClickListener implements View.OnClickListener
{
	final AddFriendPanel panel;
	
	AddFriendClickListener(AddFriendPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v)
	{
		// With no session or no uin, nothing is sent and the loading depth stays unchanged.
		if (panel.session != null)
		{
			if (panel.session.getAttribute("uin") != null)
			{
				panel.adjustLoadDepth(true);
				String uin = (String) panel.session.getAttribute("uin");
				AddFriendCallback callback = new AddFriendCallback(this,uin); 
				panel.registerPending(callback);
				String comment = panel.input.getText().toString();
				PlatformApi.getInstance();
				PlatformApi.requestByPairContext(uin, comment,panel.getContext(), callback);
			}
		}
	}
}
