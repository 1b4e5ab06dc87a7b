/*
 * Handles page loading for the pay WebView: two app URLs are turned into navigation, and a load
 * error swaps the whole content for an error layout showing the error description.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

final class PayWebViewClient extends WebViewClient
{

    private PayWebViewClient(PayWebContent paywebcontent)
    {
        content = paywebcontent;
    }

    PayWebViewClient(PayWebContent paywebcontent, byte byte0)
    {
        this(paywebcontent);
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        // Every existing child view of the content is removed first, leaving only the error
        // layout.
        content.removeAllViews();
        content.addView(LayoutInflater.from(content.getContext()).inflate(LayoutIds.loadError, null), new android.widget.LinearLayout.LayoutParams(-1, -1));
        ((TextView)content.findViewById(ResIds.errorText)).setText(s);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Matching uses indexOf, so urlPrefix followed by BackToClient or QueryConsumeRecord
        // anywhere in the URL counts; returning true for those stops the WebView from loading
        // them, while other URLs fall to the default handling.
        if(s.indexOf((new StringBuilder(String.valueOf(ConfigConstants.urlPrefix))).append("BackToClient").toString()) != -1)
            NavigationManager.showDefaultView(null);
        else
        if(s.indexOf((new StringBuilder(String.valueOf(ConfigConstants.urlPrefix))).append("QueryConsumeRecord").toString()) != -1)
            NavigationManager.showCategory(0x453, null);
        else
            return super.shouldOverrideUrlLoading(webview, s);
        return true;
    }

    final PayWebContent content;
}
