/*
 * Confirms the page's pending JsResult when OK is pressed on WebChromeHandler2's confirm dialog,
 * so the script's confirm call returns true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener2 implements DialogInterface.OnClickListener
{
	final WebChromeHandler2 owner;
	final JsResult result;
	
	JsConfirmClickListener2(WebChromeHandler2 owner, JsResult result)
	{
		this.owner = owner;
		this.result = result;
	}
	
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		result.confirm();
	}
}
