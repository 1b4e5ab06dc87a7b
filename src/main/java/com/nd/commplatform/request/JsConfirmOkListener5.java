/*
 * OK-button handler for the JavaScript confirm dialog built by PaymentWebChromeClient; confirming
 * the held JsResult makes the page's confirm() call return true.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener5
    implements android.content.DialogInterface.OnClickListener
{
    final PaymentWebChromeClient owner;
    final JsResult result;

    JsConfirmOkListener5(PaymentWebChromeClient paymentwebchromeclient, JsResult jsresult)
    {
        owner = paymentwebchromeclient;
        result = jsresult;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        result.confirm();
    }
}
