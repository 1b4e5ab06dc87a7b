/*
 * Runs when the pay-center flow opened by NavigationManager.loginAndShowContent returns. It ends
 * one loading level, goes back only if the login state changed, and then always asks CallbackHub
 * to check the session.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.CallbackHub;
import com.nd.commplatform.ResultListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

final class ContentRefreshCallback implements ResultListener {
	final NdFrameInnerContent content;
	/**
	 * Login state read before the flow opened; a result of 0 afterwards counts as logged in.
	 */
	final boolean loggedIn;

	ContentRefreshCallback(NdFrameInnerContent content, boolean loggedIn) {
		this.content = content;
		this.loggedIn = loggedIn;
	}
	
	/* (non-Javadoc)
	 * @see com.nd.commplatform.ResultListener#onResultCode(int)
	 */
	@Override
	public void onResultCode(int result) {
		content.adjustLoadDepth(false);
		boolean isLoggedIn = result == 0;
		if(loggedIn != isLoggedIn) {
			NavigationManager.goBack();
		}
		CallbackHub.checkSession();
	}
}
