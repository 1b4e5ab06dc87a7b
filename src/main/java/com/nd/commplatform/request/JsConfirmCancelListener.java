/*
 * Cancel button of the JavaScript confirm dialog from WebDialogChromeClient. Cancelling the
 * JsResult makes the page's confirm call return false.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
	final WebDialogChromeClient parent;
	final JsResult result;

	JsConfirmCancelListener(WebDialogChromeClient webDialogChromeClient,
			JsResult result) {
		this.parent = webDialogChromeClient;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
