/*
 * Serves the browser-side events of the pay WebView for PayWebContent. JavaScript alerts and
 * confirms become native dialogs whose buttons resolve the JsResult. Page progress drives the
 * content's progress bar, and a window close returns to the default view.
 */
package com.nd.commplatform.request;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;

final class PayWebChromeClient extends WebChromeClient
{

    private PayWebChromeClient(PayWebContent paywebcontent)
    {
        content = paywebcontent;
    }

    PayWebChromeClient(PayWebContent paywebcontent, byte byte0)
    {
        this(paywebcontent);
    }

    @Override
    public final void onCloseWindow(WebView webview)
    {
        NavigationManager.showDefaultView(null);
    }

    /**
     * Returning true tells the WebView the alert is handled here; the dialog is not cancelable, so
     * the page waits until OK confirms the result.
     */
    @Override
    public final boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
        (new android.app.AlertDialog.Builder(content.getContext())).setMessage(s1).setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, jsresult)).setCancelable(false).create().show();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(content.getContext());
        builder.setMessage(s1);
        builder.setPositiveButton(android.R.string.ok, new JsConfirmClickListener(this, jsresult));
        // Cancel sits on the neutral button and resolves the result as cancelled.
        builder.setNeutralButton(android.R.string.cancel, new JsCancelClickListener(this, jsresult));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        // Values 0 to 99 show the bar; 100 or anything outside that range hides it.
        if(i >= 0 && i < 100)
        {
            content.progressBar.setVisibility(View.VISIBLE);
            return;
        } else
        {
            content.progressBar.setVisibility(View.GONE);
            return;
        }
    }

    final PayWebContent content;
}
