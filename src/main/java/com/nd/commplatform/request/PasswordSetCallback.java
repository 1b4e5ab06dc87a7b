/*
 * Handles the reply to PasswordSetListener's request: on success it turns on PlatformApi debug
 * mode, turns off auto login, shows the success message and returns to the default view; on
 * failure it shows the error for the code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PasswordSetCallback extends ResponseHandler
{
	final PasswordSetListener owner;
	
	PasswordSetCallback(PasswordSetListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		owner.host.adjustLoadDepth(false);
		if (code == 0)
		{
			PlatformApi api = PlatformApi.getInstance();
			api.setDebugMode(true);
			PlatformApi.getInstance().setAutoLogin(false, owner.host.getContext());
			ErrorHandler.showMessage(owner.host.getContext(), StringIds.passwordSetSuccess);
			NavigationManager.showDefaultView(null);
		}
		else
			ErrorHandler.showError(this, owner.host.getContext(), code);
	}
}
