/*
 * Negative-button handler for the restart dialog; its onClick is empty, so a press only closes the
 * dialog, as AlertDialog buttons do.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelDialogListener3 implements android.content.DialogInterface.OnClickListener {
	final AccountInfoContent owner;
	
	CancelDialogListener3(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
	
}
