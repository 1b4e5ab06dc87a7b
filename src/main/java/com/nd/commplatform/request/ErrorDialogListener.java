/*
 * OK-button handler for the failure alert built by PayResultCallback; pressing it only cancels the
 * alert.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
	final PayResultCallback owner;

	ErrorDialogListener(PayResultCallback payResultCallback) {
		this.owner = payResultCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
