/*
 * Handles the result of an account check started from an app-center page. It ends one level of
 * loading and drops the page's pending URL when the check fails. It goes back in the frame when
 * the login state differs from the captured one.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResultListener;

final class AccountCheckCallback implements ResultListener {
	final AppCenterWebContent appCenterWebContent;
	final boolean loggedIn;

	AccountCheckCallback(AppCenterWebContent appCenterWebContent, boolean logged) {
		this.appCenterWebContent = appCenterWebContent;
		this.loggedIn = logged;
	}
	
	/* (non-Javadoc)
	 * @see com.nd.commplatform.ResultListener#onResultCode(int)
	 */
	@Override
	public void onResultCode(int result) {
		appCenterWebContent.adjustLoadDepth(false);
		// Result 0 is read as logged in, and any other code as not logged in.
		boolean isLoggedIn = (result == 0);
		if(!isLoggedIn) {
			appCenterWebContent.clearPendingUrl();
		}
		if(loggedIn != isLoggedIn) {
			NavigationManager.goBack();
		}
	}
}
