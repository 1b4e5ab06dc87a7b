/*
 * Cancel-button listener for a page's JavaScript confirm dialog; cancelling the JsResult makes the
 * page's confirm call return false.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class PageJsConfirmCancelListener implements
		DialogInterface.OnClickListener {

	final PageChromeClient parent;
	final JsResult result;

    PageJsConfirmCancelListener(PageChromeClient pageChromeClient,
			JsResult jsResult) {
       this.parent =  pageChromeClient;
       this.result =  jsResult;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	this.result.cancel();
    }
}
