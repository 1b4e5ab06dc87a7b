/*
 * Hosts a third-party binding page in a WebView built in code. On refresh, onLoad installs the
 * page client, download listener and chrome handler. It then takes the platform and bound-account
 * list from the frame state stored under id 4004, removes that state, titles the frame with the
 * platform name and requests the authorization entry. WebAuthCallback then loads the page, and
 * WebPageClient watches for the redirect that finishes binding. Closing the frame clears the web
 * view cache.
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

import java.util.List;

public final class WebBindFrame extends NdFrameInnerContent
{
	WebView webView;
	ProgressBar progressBar;
	private WebViewClient webViewClient;
	PlatformEntry platform;
	/**
	 * Raw list of ResultStatus entries from the frame state; it can be null, and WebPageClient
	 * searches it by platform id.
	 */
	List boundAccounts;
	/**
	 * Set by WebAuthCallback before it loads the first URL; WebPageClient reads its fallback URL
	 * on every page start.
	 */
	ThirdPartyUrlBuilder loginEntry;
	
	public WebBindFrame(Context context)
	{
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(LayoutIds.webBindLayout, null);
	}

	@Override
	protected final void onBeforeCreateView()
	{
		showTitleBar = true;
		showBackButton = true;
		// Left null here because the platform is unknown until onLoad reads the frame state and
		// sets the title.
		contentTitle = null;
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showLeftButton = false;
		showRightButton = false;
	}

	@Override
	protected final void onViewCreated(View view)
	{
		progressBar = (ProgressBar) view.findViewById(ResIds.webProgress);
		LinearLayout cont = (LinearLayout) findViewById(ResIds.webContainer);
		webView = new WebView(getContext());
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setSaveFormData(false);
		// The provider's page needs JavaScript; saved form data is turned off.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		cont.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// On close, WebCacheClearer empties this web view's cache.
		setCloseListener(new WebCacheClearer(this));
	}

	@Override
	protected final void onLoad(boolean refresh, int viewType)
	{
		if(webView != null)
			webView.requestFocus();
		
		if (refresh)
		{
			webViewClient = new WebPageClient(this);
			webView.setWebViewClient(webViewClient);
			webView.setDownloadListener(new WebDownloadListener(null, webView));
			webView.setWebChromeClient(new WebChromeHandler2(this));
			// With no stored frame state nothing is requested and the web view stays empty.
			FrameState cached = NavigationManager.getCallback(4004);
			if (cached != null)
			{
				platform = (PlatformEntry) cached.getAttribute("platform");
				boundAccounts = (List) cached.getAttribute("binded");
				NavigationManager.removeCallbackById(4004);
				contentTitle = getContext().getString(StringIds.bindPlatformTitle, platform.getPlatformName());
				requestHostAction();
				WebAuthCallback authCallback = new WebAuthCallback(this);
				registerPending(authCallback);
				adjustLoadDepth(false);
				PlatformApi.getInstance().requestByName(getContext(),
						platform.getPlatformId(), authCallback);
				adjustLoadDepth(true);
			}
		}
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
}
