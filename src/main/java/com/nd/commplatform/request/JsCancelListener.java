/*
 * Click handler for the cancel button of PayChromeClient's JavaScript confirm dialog. Cancelling
 * the held JsResult makes the page's confirm() return false.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelListener implements DialogInterface.OnClickListener {

	final JsResult result;
	final PayChromeClient chromeClient;

	JsCancelListener(PayChromeClient paychromeclient, JsResult jsresult) {
		chromeClient = paychromeclient;
		result = jsresult;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		result.cancel();
	}
}
