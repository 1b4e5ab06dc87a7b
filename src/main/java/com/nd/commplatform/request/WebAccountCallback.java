package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

/**
 * Adds the newly created account to the bound list when the add request succeeds.
 */
final class WebAccountCallback extends ResponseHandler
{
	final WebPageClient owner;
	
	WebAccountCallback(WebPageClient owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		ResultStatus result = (ResultStatus) data;
		owner.content.adjustLoadDepth(false);
		if (code == 0)
		{
			// boundAccounts may be null; the page client takes this path when the
			// list is null or has no match.
			if (owner.content.boundAccounts != null)
			{
				owner.content.boundAccounts.add(result);
			}
			NavigationManager.showDefaultView(null);
		}
		else
		{
			// The view changes before the error shows, so the error appears over the default view.
			NavigationManager.showDefaultView(null);
			ErrorHandler.showError(this, owner.content.getContext(), code);
		}
	}
}
