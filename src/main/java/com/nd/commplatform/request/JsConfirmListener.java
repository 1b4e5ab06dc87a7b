/*
 * Click handler for the OK button of PayChromeClient's JavaScript confirm dialog. Confirming the
 * held JsResult makes the page's confirm() return true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmListener implements DialogInterface.OnClickListener {

	final JsResult result;
	final PayChromeClient chromeClient;

	JsConfirmListener(PayChromeClient paychromeclient, JsResult jsresult) {
		chromeClient = paychromeclient;
		result = jsresult;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		result.confirm();
	}
}
