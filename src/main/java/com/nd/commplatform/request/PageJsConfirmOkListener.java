/*
 * OK-button listener for a page's JavaScript confirm dialog; confirming the JsResult makes the
 * page's confirm call return true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class PageJsConfirmOkListener implements
		DialogInterface.OnClickListener {

	final PageChromeClient parent;
	final JsResult result;
    PageJsConfirmOkListener(PageChromeClient pageChromeClient,JsResult result2) {
       this.parent =  pageChromeClient;
       this.result = result2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	this.result.confirm();
    }
}
