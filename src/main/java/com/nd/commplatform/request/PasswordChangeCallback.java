/*
 * Handles the reply to PasswordChangeListener's request: on success it turns off auto login, shows
 * the success message and returns to the default view; otherwise it shows the error for the code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PasswordChangeCallback extends ResponseHandler
{
	final PasswordChangeListener owner;
	
	PasswordChangeCallback(PasswordChangeListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		owner.host.adjustLoadDepth(false);
		if (code == 0)
		{
			PlatformApi.getInstance().setAutoLogin(
					false, owner.host.getContext());
			ErrorHandler.showMessage(owner.host.getContext(), StringIds.passwordChangeSuccess);
			NavigationManager.showDefaultView(null);
		}
		else
			ErrorHandler.showError(this, owner.host.getContext(), code);
	}
}
