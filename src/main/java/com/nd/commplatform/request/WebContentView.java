/*
 * Shows a web page in a bare frame with no title or bottom bar. onViewCreated builds a
 * transparent, JavaScript-enabled WebView inside the container layout and resets url to the
 * configured base. onLoad, which needs that WebView, installs the page, chrome and download
 * clients and appends the account from the frame state registered under 7001. It then consumes
 * that state and loads the page.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.NdFrameInnerContent;

public final class WebContentView extends NdFrameInnerContent {
	
	WebView webView;
	ProgressBar progressBar;
	
	private String url;
	
	public WebContentView(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return  inflater.inflate(LayoutIds.webContent, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = false;
		allowBack = false;
		contentTitle = null;
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
	}
	
    private WebViewClient webViewClient;

	@Override
	protected final void onViewCreated(View view) {
		// The progress bar comes from the inflated view, while the container is looked up on this
		// frame; WebChromeHandler toggles the bar.
		progressBar = (ProgressBar) view.findViewById(ResIds.webProgress);
		LinearLayout contentView = (LinearLayout) findViewById(ResIds.webContainer);

		webView = new WebView(getContext());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(true);
        // The base URL is reset on every onViewCreated, so the account query appended in onLoad
        // never accumulates across rebuilds.
        url = ConfigConstants.passwordFinderUrl;
        
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        
        webView.requestFocus();
        webView.clearHistory();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        contentView.addView(webView, layoutParams);
        
        webView.setOnTouchListener(new WebTouchListener(this));
	}

	@Override
	protected final void onLoad(boolean loadContent, int playerId) {
		// Nothing is set up when loadContent is false.
		if (loadContent) {
			webViewClient = new WebViewClientHandler(this, (byte) 0);
			webView.setWebViewClient(webViewClient);
			webView.setDownloadListener(new WebDownloadListener(null, webView));
			webView.setWebChromeClient(new WebChromeHandler(this, (byte) 0));

			FrameState frameState = NavigationManager.getCallback(7001);
			if (frameState != null) {
				// Example: account "abc" loads the base URL followed by "?usr=abc"; a null or
				// empty account loads the base URL alone.
				String s = (String) frameState.getAttribute("account");
				if (s != null && s.length() > 0) {
					url += "?usr=" + s;
				}
			}
			// Removing the state after reading it means a later load without a new state gets no
			// account.
			NavigationManager.removeCallbackById(7001);
			webView.loadUrl(url);
		}
	}
}
