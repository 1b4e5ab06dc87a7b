/*
 * Negative-button handler for the username dialog opened by BuyButtonListener; it only cancels
 * that dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CloseDialogListener2 implements DialogInterface.OnClickListener {
	final PayConfirmView owner;

	CloseDialogListener2(PayConfirmView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
