package com.nd.commplatform.request;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnCancelListener {
	final DialogFrame host;

	CancelDismissListener(DialogFrame host) {
		this.host = host;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		NavigationManager.showDefaultView(null);
	}
}
