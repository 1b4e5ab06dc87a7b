/*
 * Registered as WebViewPanel's close listener. Any event code clears the web view's cache,
 * including the files on disk.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.widget.CacheEventListener;

final class WebCacheClearListener implements CacheEventListener {
	final WebViewPanel panel;

	WebCacheClearListener(WebViewPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onEvent(int event) {
		panel.webView.clearCache(true);
	}
}
