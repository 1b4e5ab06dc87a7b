/*
 * Routes WebContentView navigation: special URLs return to client screens instead of loading, and
 * load errors replace the page with an error layout.
 */
package com.nd.commplatform.request;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

final class WebViewClientHandler extends WebViewClient {
	final WebContentView owner;

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Removes every child of the frame, the WebView included, and fills it with the error
		// layout showing the error description.
		owner.removeAllViews();
		owner.addView(LayoutInflater.from(owner.getContext()).inflate(LayoutIds.loadError, null), new LinearLayout.LayoutParams(-1, -1));
		((TextView) owner.findViewById(ResIds.errorMessage)).setText(description);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean b = true;
		// Matches the marker anywhere in the URL, not only at its start, and returning true keeps
		// the WebView from loading it. BackToClient goes to the default view, and
		// QueryConsumeRecord opens category 1107.
		if (url.indexOf(ConfigConstants.urlPrefix + "BackToClient") != -1) {
			NavigationManager.showDefaultView((FrameState) null);
		} else if (url.indexOf(ConfigConstants.urlPrefix + "QueryConsumeRecord") != -1) {
			NavigationManager.showCategory(1107, null);
		} else {
			// Other URLs get the base class answer, letting the WebView load them itself.
			b = super.shouldOverrideUrlLoading(view, url);
		}
		return b;
	}

	private WebViewClientHandler(WebContentView webcontentview) {
		owner = webcontentview;
	}

	WebViewClientHandler(WebContentView webcontentview, byte byte0) {
		this(webcontentview);
	}
}
