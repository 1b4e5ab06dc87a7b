/*
 * Cancel button of the password dialog shown for auto-login with a valid session; it only cancels
 * the dialog, so no password check or purchase request is sent.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelPasswordListener implements DialogInterface.OnClickListener
{
	/*
	 * 点击请输入密码对话框的"取消"按钮，则回到购买页面
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	final BuyConfirmContent owner;
	CancelPasswordListener( BuyConfirmContent buyFragment )
	{
		owner = buyFragment;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		dialog.cancel();
	}
}
