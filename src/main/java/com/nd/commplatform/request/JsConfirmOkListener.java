/*
 * OK button of the JavaScript confirm dialog from WebDialogChromeClient. Confirming the JsResult
 * makes the page's confirm call return true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {
	final WebDialogChromeClient parent;
	final JsResult result;

	JsConfirmOkListener(WebDialogChromeClient webDialogChromeClient,
			JsResult result) {
		this.parent = webDialogChromeClient;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
