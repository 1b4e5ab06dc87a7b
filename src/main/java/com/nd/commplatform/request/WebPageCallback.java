/*
 * Receives the page info requested in WebViewPanel.onLoad. On success it stores the info on the
 * panel and builds a URL from the platform id and PlatformApi's parameterized URL, then loads it
 * in the web view. On failure it shows an error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ThirdPartyUrlBuilder;

final class WebPageCallback extends ResponseHandler {
	final WebViewPanel panel;

	WebPageCallback(WebViewPanel panel) {
		super();
		this.panel = panel;
	}

	public final void onResult(int result, Object object) {
		ThirdPartyUrlBuilder info = (ThirdPartyUrlBuilder)object;
		// Runs before the result is checked, so it happens on both paths.
		panel.adjustLoadDepth(false);
		if (result == 0) {
			panel.webPageInfo = info;
			//获取跳转url信息
			
			String platName = panel.platformInfo.getPlatformId();
			PlatformApi api = PlatformApi.getInstance();
			String url = info.buildUrl(platName, api.getUrlWithParams(panel.getContext(), panel.platformInfo.getPlatformId()));
			panel.webView.loadUrl(url);
		} else {
			//获取URL信息错误处理
			ErrorHandler.showError(this, panel.getContext(), result);
		}
	}
}
