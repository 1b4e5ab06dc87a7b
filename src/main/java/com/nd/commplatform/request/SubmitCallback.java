package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * 提交结果回调
 */
final class SubmitCallback extends ResponseHandler
{
	/** 所属监听器 */
	final LoginClickListener owner;
	
	SubmitCallback(LoginClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode, Object extraData)
	{
		// Request 4 and the loading indicator are cleared before branching, so the owner ends up idle
		// on success and on failure.
		owner.owner.removePendingResult(4);
		owner.owner.adjustLoadDepth(false);
		// Only these two result codes clear the password; every other failure keeps what the
		// user typed.
		if (resultCode == -114 || resultCode == -104)
		{
			owner.owner.passwordInput.setText("");
		}
		
		if (resultCode == 0)
		{
			PayCallbackHolder.putValue(1, resultCode);
			
			BindPhoneManager.bindPhoneInFrame(owner.owner, new BindPhoneResultListener()
			{
				@Override
				public final void onComplete()
				{
					NavigationManager.refreshCurrent();
				}
			});
		}
		else
		{
			// On failure the login button is enabled again so the user can resubmit.
			ErrorHandler.showError(this, owner.owner.getContext(), resultCode);
			owner.owner.loginButton.setEnabled(true);
		}
	}
}
