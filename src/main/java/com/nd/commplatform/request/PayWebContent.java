/*
 * Hosts the pay web page as a frame inner content. The frame chrome is switched off before the
 * view is built, and onViewCreated creates a WebView in code and places it in the web container.
 * When its flag is true, onLoad attaches the view, chrome and download clients and loads
 * ConfigConstants.loginUrl, adding the account passed through frame state 7002.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class PayWebContent extends NdFrameInnerContent
{

    public PayWebContent(Context context)
    {
        super(context);
    }

    @Override
    protected final View createContentView(LayoutInflater layoutinflater)
    {
        return layoutinflater.inflate(LayoutIds.webContent, null);
    }

    @Override
    protected final void onBeforeCreateView()
    {
        // Turns off the title bar, back and right buttons, bottom bar and refresh, so the page has
        // the content area to itself.
        showTitleBar = false;
        showBackButton = false;
        contentTitle = null;
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        showBottomBar = false;
        refreshEnabled = false;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        progressBar = (ProgressBar)view.findViewById(ResIds.progressBar);
        LinearLayout linearlayout = (LinearLayout)findViewById(ResIds.webContainer);
        webView = new WebView(getContext());
        webView.setScrollBarStyle(0);
        // Colour 0 is transparent, so the layout behind shows through.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(true);
        url = ConfigConstants.loginUrl;
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setCacheMode(0);
        webView.requestFocus();
        webView.clearHistory();
        // -1 by -1 is MATCH_PARENT in both directions.
        linearlayout.addView(webView, new android.widget.LinearLayout.LayoutParams(-1, -1));
        webView.buildDrawingCache();
        webView.setOnTouchListener(new PayWebTouchListener(this));
    }

    @Override
    protected final void onLoad(boolean flag, int i)
    {
        if(flag)
        {
            webViewClient = (new PayWebViewClient(this, (byte)0));
            webView.setWebViewClient(webViewClient);
            webView.setDownloadListener(new WebDownloadListener(null, webView));
            webView.setWebChromeClient(new PayWebChromeClient(this, (byte)0));
            // The frame state stored under 7002 is read once and then removed, so a later load
            // will not find it.
            FrameState params = NavigationManager.getCallback(7002);
            if(params != null)
            {
                String s1 = (String)params.getAttribute("account");
                // E.g. account "abc" makes the URL loginUrl followed by "?usr=abc"; a null or
                // empty account leaves it unchanged.
                if(s1 != null && s1.length() > 0)
                    url = (new StringBuilder(String.valueOf(url))).append("?usr=").append(s1).toString();
            }
            NavigationManager.removeCallbackById(7002);
            webView.loadUrl(url);
        }
    }

    ProgressBar progressBar;
    WebView webView;
    private WebViewClient webViewClient;
    private String url;
}
