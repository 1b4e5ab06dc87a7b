/*
 * Negative-button handler for the restart prompt. It does nothing, so the dialog closes without
 * logging out.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final AccountPanel panel;

	DismissListener(AccountPanel panel) {
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int which) {
		//	Let this dialog exit, do nothing
	}
}
