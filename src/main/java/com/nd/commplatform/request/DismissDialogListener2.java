/*
 * Cancel button of the plain choice dialog; it cancels the dialog and leaves both fields
 * untouched.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final AccountLoginView owner;

	DismissDialogListener2(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
