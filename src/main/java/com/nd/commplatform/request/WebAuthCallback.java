/*
 * Handles the authorization reply for WebBindFrame. On success it stores the ThirdPartyUrlBuilder
 * as loginEntry, which WebPageClient uses to spot the redirect. It then builds the page URL from
 * the platform id and PlatformApi's URL with parameters, and loads it. On failure it shows the
 * error.
 */
package com.nd.commplatform.request;

import android.webkit.WebView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ThirdPartyUrlBuilder;

final class WebAuthCallback extends ResponseHandler
{
	final WebBindFrame content;
	
	WebAuthCallback(WebBindFrame content)
	{
		this.content = content;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		ThirdPartyUrlBuilder result = (ThirdPartyUrlBuilder) data;
		content.adjustLoadDepth(false);
		if (code == 0)
		{
			content.loginEntry = result;
			WebView webView = content.webView;
			String platformId = content.platform.getPlatformId();
			PlatformApi api = PlatformApi.getInstance();
			String url = result.buildUrl(platformId,
					api.getUrlWithParams(content.getContext(), 
							content.platform.getPlatformId()));
			webView.loadUrl(url);
		}
		else
			ErrorHandler.showError(this, content.getContext(), code);
	}
}
