/*
 * Confirm button of the purchase-failure alert built by RechargeResultCallback; it just cancels
 * the alert, since that callback has already cleared pending slot 2.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener
{
	/*
	 * 关闭提示框
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	final RechargeResultCallback owner;
	CloseDialogListener( RechargeResultCallback callback )
	{
		owner = callback;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		dialog.cancel();
	}
}
