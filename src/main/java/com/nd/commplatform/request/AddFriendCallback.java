/*
 * Receives the outcome of an add-friend request started by AddFriendClickListener, lowers the
 * panel's loading depth, and on a zero response shows one of three result messages chosen by the
 * returned value; value 1 also moves on to page 202 with the friend's uin.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NamedValue;

final class AddFriendCallback extends ResponseHandler
{
	final AddFriendClickListener owner;
	final String uin;
	
	AddFriendCallback(AddFriendClickListener owner,String uin)
	{
		this.owner = owner;
		this.uin = uin;
	}

	@Override
	public final void onResult(int response, Object obj)
	{
		NamedValue r = (NamedValue) obj;

		// Balances the adjustLoadDepth(true) made in onClick before the request was sent, whatever
		// the response.
		owner.panel.adjustLoadDepth(false);
		if (response == 0)
		{
			switch (r.getValue())
			{
				// Values other than 1, 2 or 3 show no message here.
				case 1:
					ErrorHandler.showMessage(owner.panel.getContext(), StringIds.addFriendSuccess);							
					NavigationManager.setCategory(owner.panel.position);
					FrameState session = new FrameState(105);
					session.setAttribute("uin", uin);
					NavigationManager.showPage(202, false, session);
					break;
				case 2:
					ErrorHandler.showMessage(owner.panel.getContext(), StringIds.addFriendPending);
					break;
				case 3:
					ErrorHandler.showMessage(owner.panel.getContext(), StringIds.addFriendRejected);
					break;
			}
		}
		// Runs for every response, including 0, after any message above.
		ErrorHandler.showError(this,owner.panel.getContext(),response);			
	}
}
