/*
 * OK-button handler for the JavaScript alert dialog built by PaymentWebChromeClient. That dialog
 * is non-cancelable, so confirming the held JsResult here is what lets the page's alert() call
 * return.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener4
    implements android.content.DialogInterface.OnClickListener
{
    final PaymentWebChromeClient owner;
    final JsResult result;

    JsAlertOkListener4(PaymentWebChromeClient paymentwebchromeclient, JsResult jsresult)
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
