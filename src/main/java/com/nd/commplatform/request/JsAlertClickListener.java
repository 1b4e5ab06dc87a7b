/*
 * Resolves a JavaScript alert shown by PayWebChromeClient: pressing OK confirms the pending
 * JsResult, which lets the page's script continue.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertClickListener
    implements android.content.DialogInterface.OnClickListener
{

    JsAlertClickListener(PayWebChromeClient paywebchromeclient, JsResult jsresult)
    {
        chromeClient = paywebchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Needed because that dialog cannot be cancelled.
        result.confirm();
    }

    final PayWebChromeClient chromeClient;
    final JsResult result;
}
