/*
 * OK-button handler for a page's JavaScript confirm dialog. Confirming the JsResult makes the
 * page's confirm() call report acceptance. The cancel button uses a different listener.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener4 implements DialogInterface.OnClickListener {
	final WebChromeDialogClient chromeClient;
	final JsResult result;

	JsConfirmOkListener4(WebChromeDialogClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}	
}
