package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.WebPageInfo;

final class WebPageCallback extends ResponseHandler {
	final WebViewPanel panel;

	WebPageCallback(WebViewPanel panel) {
		super();
		this.panel = panel;
	}

	/**
	 * Result 0 loads the built url; any other result goes to the shared error handler.
	 */
	public final void onResult(int result, Object object) {
		WebPageInfo info = (WebPageInfo)object;
		panel.setLoading(false);
		if (result == 0) {
			panel.webPageInfo = info;
			//获取跳转url信息
			
			String platName = panel.platformInfo.getName();
			PlatformApi api = PlatformApi.getInstance();
			// The url combines the page info with parameters built for the platform name.
			String url = info.buildUrl(platName, api.getUrlWithParams(panel.getContext(), panel.platformInfo.getName()));
			panel.webView.loadUrl(url);
		} else {
			//获取URL信息错误处理
			ErrorHandler.handleError(this, panel.getContext(), result);
		}
	}
}
