/*
 * Negative-button handler for the logout prompt. It does nothing, so choosing cancel only closes
 * the dialog.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelListener2 implements DialogInterface.OnClickListener {
	final AccountPanel panel;

	CancelListener2(AccountPanel panel) {
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int which) {
		//	Let this dialog exit, do nothing
	}
}
