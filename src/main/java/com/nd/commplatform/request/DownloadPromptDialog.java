package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Handles a "DownApp" link from a web page the way the app center page does: it asks for
 * confirmation and then downloads the app.
 */
final class DownloadPromptDialog {

	/** Always true: the link is taken care of here. */
	final boolean showDownloadPrompt(NdFrameInnerContent owner, Context context, String url) {
		return new UrlCommandClient(new AppCenterHelper(owner), false, null, null)
				.shouldOverrideUrlLoading(null, url);
	}
}
