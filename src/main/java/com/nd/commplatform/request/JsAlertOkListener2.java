/*
 * OK button for a JavaScript alert dialog; clicking it confirms the JsResult so the page's alert
 * call returns.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener2 implements DialogInterface.OnClickListener {
	final WebChromeHandler owner;
	final JsResult result;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

	JsAlertOkListener2(WebChromeHandler webchromehandler, JsResult jsresult) {
		owner = webchromehandler;
		result = jsresult;
	}
}
