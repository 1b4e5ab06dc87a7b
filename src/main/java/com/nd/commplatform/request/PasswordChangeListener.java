/*
 * Validates the change-password form before sending it. The old field must be non-empty, and the
 * new field non-empty and accepted by PlatformUtils.isValidUsername; each failed check shows its
 * own message and stops. A passing form goes to requestByKeyValue(old, new), and
 * PasswordChangeCallback handles the reply.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PasswordChangeListener implements View.OnClickListener
{
	final PasswordChangeFrame host;
	
	PasswordChangeListener(PasswordChangeFrame host)
	{
		this.host = host;
	}
	
	@Override
	public final void onClick(View v)
	{
		String old = host.passwordInput.getText().toString();
		String neu = host.confirmInput.getText().toString();
		
		if (old == null || old.length() == 0)
		{
			ErrorHandler.showMessage(host.getContext(), StringIds.oldPasswordEmpty);
			return;
		}
		
		if (neu == null || neu.length() == 0)
		{
			ErrorHandler.showMessage(host.getContext(), StringIds.newPasswordEmpty);
			return;
		}
		
		if (!PlatformUtils.isValidUsername(neu))
		{
			ErrorHandler.showMessage(host.getContext(), StringIds.invalidNewPassword);
			return;
		}
		
		PasswordChangeCallback changeCallback = new PasswordChangeCallback(
				this);
		// Pairs with the adjustLoadDepth(false) that PasswordChangeCallback.onResult runs first.
		host.adjustLoadDepth(false);
		host.registerPending(1, changeCallback);
		host.adjustLoadDepth(true);
		PlatformApi.getInstance().requestByKeyValue(old, neu, host.getContext(),
				changeCallback);
	}
}
