/*
 * Handles the OK button of a JavaScript confirm dialog from PayWebChromeClient by confirming the
 * JsResult, so the page's confirm() call returns true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmClickListener
    implements android.content.DialogInterface.OnClickListener
{

    JsConfirmClickListener(PayWebChromeClient paywebchromeclient, JsResult jsresult)
    {
        chromeClient = paywebchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        result.confirm();
    }

    final PayWebChromeClient chromeClient;
    final JsResult result;
}
