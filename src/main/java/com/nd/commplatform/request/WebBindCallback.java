/*
 * Handles the reply to rebinding a platform already listed in WebBindFrame.boundAccounts: on
 * success it marks the first entry whose code, as a string, exactly equals the platform id as
 * successful. Either way the frame returns to the default view, after the error message on
 * failure.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

final class WebBindCallback extends ResponseHandler
{
	final WebBindFrame content;
	
	WebBindCallback(WebBindFrame content)
	{
		this.content = content;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		content.adjustLoadDepth(false);
		if (code == 0)
		{
			for (int i = 0; i < content.boundAccounts.size(); ++ i)
				if (String.valueOf(((ResultStatus) content.boundAccounts
						.get(i)).getCode()).equals(content.platform.getPlatformId()))
				{
					((ResultStatus) content.boundAccounts.get(i)).setSuccess(true);
					break;
				}
			NavigationManager.showDefaultView(null);
		}
		else
		{
			ErrorHandler.showError(this, content.getContext(), code);
			NavigationManager.showDefaultView(null);
		}
	}
}
