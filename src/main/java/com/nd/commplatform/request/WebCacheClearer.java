/*
 * Registered as WebBindFrame's close listener; on any event it clears the frame web view's cache,
 * disk files included.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.widget.CacheEventListener;

final class WebCacheClearer implements CacheEventListener
{
	final WebBindFrame content;
	
	WebCacheClearer(WebBindFrame content)
	{
		this.content = content;
	}
	
	@Override
	public final void onEvent(int tag)
	{
		content.webView.clearCache(true);
	}
}
