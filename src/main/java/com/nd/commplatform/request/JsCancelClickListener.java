/*
 * Handles the Cancel button of a JavaScript confirm dialog from PayWebChromeClient by cancelling
 * the JsResult, so the page's confirm() call returns false.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    JsCancelClickListener(PayWebChromeClient paywebchromeclient, JsResult jsresult)
    {
        chromeClient = paywebchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        result.cancel();
    }

    final PayWebChromeClient chromeClient;
    final JsResult result;
}
