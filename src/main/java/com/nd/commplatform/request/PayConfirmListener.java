/*
 * Confirm button of the non-auto-login input dialog: the text is checked and then sent through
 * requestByKeyValue, with PayConfirmCallback held in pending slot 1.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.widget.EditText;

final class PayConfirmListener implements DialogInterface.OnClickListener
{
	/*
	 * 点击输入对话框的"确定"按钮，校验输入后发起请求
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	final BuyConfirmContent owner;
	final EditText input;
	PayConfirmListener( BuyConfirmContent buyFragment, EditText edit )
	{
		owner = buyFragment;
		input = edit;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{		
		String str_Password = input.getText().toString();		
		// There are three outcomes. Empty input shows inputEmpty and stops. Text rejected by
		// PlatformUtils.isValidUsername shows inputInvalid. Only otherwise is the request sent and
		// the dialog cancelled.
		if ( str_Password == null || str_Password.length() == 0 )
		{
			ErrorHandler.showMessage( owner
							.getContext(),
							owner
									.getContext()
									.getString(
											StringIds.inputEmpty ) ); 
			return;
		}
		else if ( !PlatformUtils.isValidUsername( str_Password ) )
		{	
			ErrorHandler.showMessage( owner.getContext(),
					StringIds.inputInvalid ); 
		}
		else
		{
		PayConfirmCallback payConfirmCallBack = new PayConfirmCallback( this );
		owner.adjustLoadDepth( false );
		owner.registerPending( 1, payConfirmCallBack );
		owner.adjustLoadDepth( true );
		// The first argument is passed as null; the typed text goes in the second.
		PlatformApi.getInstance().requestByKeyValue( null, str_Password, owner.getContext(),
				payConfirmCallBack );
		dialog.cancel();
		}
	}
}
