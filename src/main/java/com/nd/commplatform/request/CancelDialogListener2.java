/*
 * Negative-button handler for the password dialog opened by BuyButtonListener; it only cancels the
 * dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {

	final PayConfirmView owner;

	CancelDialogListener2(PayConfirmView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
