package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancel button of a JavaScript confirm: the script receives false.
 */
final class JsCancelClickListener2 implements DialogInterface.OnClickListener {
	final WebChromeDialogClient chromeClient;
	final JsResult result;

	JsCancelClickListener2(WebChromeDialogClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
