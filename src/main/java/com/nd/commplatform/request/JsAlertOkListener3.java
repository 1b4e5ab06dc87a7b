/*
 * OK-button handler for a page's JavaScript alert dialog. Confirming the JsResult lets the page's
 * blocked alert() call return.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener3 implements DialogInterface.OnClickListener {
	final WebChromeDialogClient chromeClient;
	final JsResult result;

	JsAlertOkListener3(WebChromeDialogClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
