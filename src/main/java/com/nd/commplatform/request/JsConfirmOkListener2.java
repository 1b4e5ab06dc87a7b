/*
 * OK button for a JavaScript confirm dialog; clicking it confirms the JsResult, so the page's
 * confirm call yields true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener2 implements DialogInterface.OnClickListener {
	final WebChromeHandler owner;
	final JsResult result;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

	JsConfirmOkListener2(WebChromeHandler webchromehandler, JsResult jsresult) {
		owner = webchromehandler;
		result = jsresult;
	}
}
