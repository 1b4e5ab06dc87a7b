package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the third-party sign-in pages for the authorization redirect and then finishes the
 * platform login.
 */
final class OAuthWebViewClient extends WebViewClient {
	final WebViewPanel panel;

	OAuthWebViewClient(WebViewPanel panel) {
		super();
		this.panel = panel;
	}

	/**
	 * Returns true when the URL is the callback redirect or carries an OAuth verifier or token;
	 * loading then stops and the panel takes over.
	 */
	private boolean handleRedirect(String url) {
		String callbackUrl = panel.webPageInfo.getFallbackUrl();
		// An empty callback address would match every page, so it is not compared.
		if ((!TextUtils.isEmpty(callbackUrl) && url.startsWith(callbackUrl))
				|| url.indexOf("oauth_verifier") >= 0
				|| url.indexOf("access_token") >= 0) {
			panel.webView.stopLoading();
			// A refusal on the platform's page only returns to the default view.
			if (url.indexOf("error=") >= 0 && url.indexOf("denied") >= 0) {
				NavigationManager.showDefaultView((FrameState)null);
			} else {
				panel.requestPlatformLogin();
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Checked on page start so the redirect is caught before its page finishes loading.
		handleRedirect(url);
	}
}
