/*
 * When the dialog is cancelled, navigation returns to the default view; the held host is not read.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnCancelListener {
	final UpdateBindCallback host;

	CancelDismissListener(UpdateBindCallback host) {
		this.host = host;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		NavigationManager.showDefaultView(null);
	}
}
