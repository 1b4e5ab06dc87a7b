/*
 * Cancels the page's pending JsResult when the cancel button of WebChromeHandler2's confirm dialog
 * is pressed, so the script's confirm call returns false.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelClickListener3 implements DialogInterface.OnClickListener
{
	final WebChromeHandler2 owner;
	final JsResult result;
	
	JsCancelClickListener3(WebChromeHandler2 owner, JsResult result)
	{
		this.owner = owner;
		this.result = result;
	}
	
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		result.cancel();
	}
}
