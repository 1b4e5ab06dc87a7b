/*
 * Cancel button for a JavaScript confirm dialog; clicking it cancels the JsResult, so the page's
 * confirm call yields false.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener2 implements DialogInterface.OnClickListener {
	final WebChromeHandler owner;
	final JsResult result;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}

	JsConfirmCancelListener2(WebChromeHandler webchromehandler, JsResult jsresult) {
		owner = webchromehandler;
		result = jsresult;
	}
}
