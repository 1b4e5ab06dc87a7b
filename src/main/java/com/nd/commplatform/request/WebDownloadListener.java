/*
 * Hands every download started in the web view to the system as a VIEW intent for its URL, using
 * the web view's context. The user agent, disposition and length are not used.
 */
package com.nd.commplatform.request;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;

final class WebDownloadListener implements DownloadListener {
	final AppCenterHelper helper;
	final WebView webView;
	
	WebDownloadListener(AppCenterHelper helper, WebView webView) {
		this.helper = helper;
		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
	    Log.d("GameWebView", mimetype);
        Uri uri = Uri.parse(url);
        Intent it = new Intent("android.intent.action.VIEW", uri);
        webView.getContext().startActivity(it);
	}

}
