/*
 * Chrome client for the payment WebView. It turns JavaScript alert and confirm calls into native
 * dialogs and shows the owner's progress bar while a page loads. It returns to the default view
 * when the page closes its window. Both dialogs are non-cancelable, so the page waits until a
 * button resolves its JsResult.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;

final class PaymentWebChromeClient extends WebChromeClient
{

    final PaymentWebContent owner;

    @Override
    public final void onCloseWindow(WebView webview)
    {
        NavigationManager.showDefaultView(null);
    }

    @Override
    public final boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
        (new AlertDialog.Builder(owner.getContext())).setMessage(s1).setPositiveButton(android.R.string.ok, new JsAlertOkListener4(this, jsresult)).setCancelable(false).create().show();
        // Returning true tells the WebView this client handles the alert, so JsAlertOkListener4
        // must confirm the result.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setMessage(s1);
        // OK confirms and the neutral Cancel button cancels, so confirm() returns true or false;
        // the back key cannot dismiss the dialog.
        builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener5(this, jsresult));
        builder.setNeutralButton(android.R.string.cancel, new JsConfirmCancelListener4(this, jsresult));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        // Progress from 0 through 99 shows the bar and 100 hides it; for example, 45 keeps it
        // visible.
        if (i >= 0 && i < 100)
        {
            owner.progressBar.setVisibility(View.VISIBLE);
        } else
        {
            owner.progressBar.setVisibility(View.GONE);
        }
    }

    private PaymentWebChromeClient(PaymentWebContent paymentwebcontent)
    {
        owner = paymentwebcontent;
    }

    /**
     * Package-visible constructor that delegates to the private one; PaymentWebContent calls it
     * with (byte)0.
     */
    PaymentWebChromeClient(PaymentWebContent paymentwebcontent, byte byte0)
    {
        this(paymentwebcontent);
    }
}
