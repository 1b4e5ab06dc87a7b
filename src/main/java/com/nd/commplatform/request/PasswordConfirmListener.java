/*
 * Confirm button of the password dialog: it submits the typed password through PayPasswordRequest2
 * with PasswordCallback held in pending slot 1, then closes the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.widget.EditText;

final class PasswordConfirmListener implements DialogInterface.OnClickListener
{
	/*
	 * 点击请输入密码对话框的"确定"按钮，提交密码校验
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	final BuyConfirmContent owner;
	final EditText input;
	PasswordConfirmListener( BuyConfirmContent buyFragment, EditText edit )
	{
		owner = buyFragment;
		input = edit;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		String str_inputPassword = input.getText().toString();
		// Empty input shows the inputEmpty message and returns without sending anything; toString
		// never returns null, so in practice only the length test applies.
		if ( str_inputPassword == null || str_inputPassword.length() == 0 )
		{
			ErrorHandler.showMessage( owner
							.getContext(),
							owner
									.getContext()
									.getString(
											StringIds.inputEmpty ) ); 
			return;
		}
		PasswordCallback passwordCallBack = new PasswordCallback( this );
		owner.adjustLoadDepth( false );
		owner.registerPending( 1, passwordCallBack );
		owner.adjustLoadDepth( true );
		new PayPasswordRequest2().requestPayPassword( str_inputPassword, owner.getContext(), passwordCallBack );
		dialog.cancel();
	}
}
