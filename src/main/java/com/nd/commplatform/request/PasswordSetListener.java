/*
 * Checks the set-password form: both fields, with null taken as empty, must match exactly and pass
 * PlatformUtils.isValidUsername. Each failure shows a message and stops. A passing value goes to
 * requestByKeyValue with null in the slot where the change flow passes the old password, and
 * PasswordSetCallback takes the reply.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PasswordSetListener implements View.OnClickListener
{
	final PasswordSetFrame host;
	
	PasswordSetListener(PasswordSetFrame host)
	{
		this.host = host;
	}
	
	@Override
	public final void onClick(View v)
	{
		String pass = host.passwordInput.getText().toString();
		if (pass == null)
			pass = "";
		
		String confirm = host.confirmInput.getText().toString();
		if (confirm == null)
			confirm = "";
		
		if (!confirm.equals(pass))
		{
			ErrorHandler.showMessage(host.getContext(), StringIds.passwordMismatch);
			return;
		}
		
		if (!PlatformUtils.isValidUsername(confirm))
		{
			ErrorHandler.showMessage(host.getContext(), StringIds.invalidPassword);
			return;
		}
		
		PasswordSetCallback setCallback = new PasswordSetCallback(this);
		host.adjustLoadDepth(false);
		host.registerPending(1, setCallback);
		host.adjustLoadDepth(true);
		PlatformApi.getInstance().requestByKeyValue(null, confirm,
				host.getContext(), setCallback);
	}
}
