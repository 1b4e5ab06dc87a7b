/*
 * Confirms the page's pending JsResult when OK is pressed on the alert dialog built by
 * WebChromeHandler2, letting the script continue.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertClickListener2 implements DialogInterface.OnClickListener
{
	final WebChromeHandler2 owner;
	final JsResult result;
	
	JsAlertClickListener2(WebChromeHandler2 owner, JsResult result)
	{
		this.owner = owner;
		this.result = result;
	}
	
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		result.confirm();
	}
}
