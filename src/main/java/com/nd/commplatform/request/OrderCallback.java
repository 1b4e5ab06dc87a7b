/*
 * Handles the result of the request sent by WebViewPanel.requestPlatformLogin. On result 0 it
 * stores flags, records the returned status code as usage, caches the session and refreshes the
 * current view. Any other result returns to the default view and shows an error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ResultStatus;

final class OrderCallback extends ResponseHandler {
	final WebViewPanel panel;

	OrderCallback(WebViewPanel panel) {
		super();
		this.panel = panel;
	}

	public final void onResult(int result, Object object) {
		
		ResultStatus status = (ResultStatus)object;
		// Runs before the result is checked, so it happens on success and failure alike.
		panel.adjustLoadDepth(false);
		
		if (result == 0) {
			// Both slots receive result, which is always 0 on this branch.
			PayCallbackHolder.putValue(1, result);
			PayCallbackHolder.putValue(3, result);
			//	Record the user id
			UsageRecordStore store = new UsageRecordStore(panel.getContext());
			store.recordUsage(panel.getContext(), String.valueOf(status.getCode()));

			UserDataCache.getInstance().setSessionInfo(status);

			NavigationManager.refreshCurrent();
		} else {
			NavigationManager.showDefaultView((FrameState)null);
			ErrorHandler.showError(this, panel.getContext(), result);
		}
	}
};
