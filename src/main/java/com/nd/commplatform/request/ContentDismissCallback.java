/*
 * Runs when the pay-center flow opened by NavigationManager.loginAndRefreshContent returns.
 * Whatever the result code, it ends one loading level, closes the content under its own id, goes
 * back, and asks CallbackHub to check the session.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

final class ContentDismissCallback implements ResultListener {

	final NdFrameInnerContent content;

	ContentDismissCallback(NdFrameInnerContent content) {
		this.content = content;
	}
	
	/* (non-Javadoc)
	 * @see com.nd.commplatform.ResultListener#onResultCode(int)
	 */
	@Override
	public void onResultCode(int result) {
		content.adjustLoadDepth(false);
		content.onClose(content.getId());
		NavigationManager.goBack();
		CallbackHub.checkSession();
	}
	
}
