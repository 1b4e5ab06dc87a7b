/*
 * Shows a third-party platform's web page inside the frame. Building the view adds a WebView with
 * JavaScript enabled to a container and registers a close listener that clears its cache. On the
 * first load the panel installs page, download and chrome clients and reads the platform entry
 * from navigation callback 4002. It then titles itself from that entry and requests the page info,
 * which WebPageCallback turns into a URL to load. requestPlatformLogin sends a separate request
 * whose result OrderCallback handles.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ThirdPartyUrlBuilder;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Panel used to display a platform's web page.
 */
public final class WebViewPanel extends NdFrameInnerContent {
	/**
	 * Set by WebPageCallback after a successful page-info request; null until then.
	 */
	ThirdPartyUrlBuilder webPageInfo;
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Set on first load before the page request is sent. WebPageCallback reads its id when the
	 * result arrives.
	 */
	PlatformEntry platformInfo;
	private WebViewClient pageClient;

	public WebViewPanel(Context context) {
		super(context);
	}

	void requestPlatformLogin() {
		OrderCallback response = new OrderCallback(this);
		// Same order as in onLoad: register the response, call adjustLoadDepth(false), send the
		// request, then call adjustLoadDepth(true). The callback calls adjustLoadDepth(false)
		// again when the result comes back.
		registerPending(response);
		adjustLoadDepth(false);
		PlatformApi api = PlatformApi.getInstance();
		api.requestByContextOnly(getContext(), response);
		adjustLoadDepth(true);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.webViewPanel, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = null;
		refreshEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showFooter = false;
	}

	@Override
	protected final void onViewCreated(View view) {
		progressBar = (ProgressBar)view.findViewById(ResIds.webProgress);

		// The WebView is created in code and added to this container, filling it in both
		// directions.
		LinearLayout container = (LinearLayout)findViewById(ResIds.webContainer);
		webView = new WebView(getContext());
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);		
		webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		container.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		//clear cache
		setCloseListener(new WebCacheClearListener(this));
	}

	@Override
	protected final void onLoad(boolean justShown, int entryIndex) {
		webView.clearFormData();

		if (webView != null) {
			webView.requestFocus();
		}

		// Clients, title and page request are set up only when justShown is true. Later loads only
		// clear form data and refocus the view.
		if (justShown) {
			pageClient = new OAuthWebViewClient(this);
			webView.setWebViewClient(pageClient);
			webView.setDownloadListener(new WebDownloadListener(null, webView));
			webView.setWebChromeClient(new WebChromeDialogClient(this));
			
			//获取第三方平台信息
			platformInfo = (PlatformEntry)NavigationManager.getCallback(4002).getAttribute("platform");
			// This id keys the page request below. WebPageCallback reads the same id from
			// platformInfo to build the URL.
			String platform = platformInfo.getPlatformId();
			// Replaces the null title set in onBeforeCreateView with one built from the platform
			// name.
			contentTitle = getContext().getString(StringIds.platformTitle, platformInfo.getPlatformName());
			requestHostAction();
			
			WebPageCallback response = new WebPageCallback(this);
			registerPending(response);
			adjustLoadDepth(false);
			PlatformApi api = PlatformApi.getInstance();
			api.requestByName(getContext(), platform, response);
			adjustLoadDepth(true);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
			return super.onKeyDown(keyCode, keyEvent);
	}
}
