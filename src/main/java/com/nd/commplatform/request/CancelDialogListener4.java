/*
 * Cancel button of the suggestion dialog; it only cancels the dialog and never uses its owner.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelDialogListener4 implements DialogInterface.OnClickListener {
	final AccountLoginView owner;

	CancelDialogListener4(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
