/*
 * Handles the result of an account switch on an app-center page without touching its load depth. A
 * nonzero result clears the page's pending URL, and a login state that differs from the captured
 * one makes the frame go back.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResultListener;

final class AccountSwitchListener implements ResultListener {

	/**
	 * Login state captured when the request started, compared against the result.
	 */
	final boolean loggedIn;
	final AppCenterWebContent account;
	
	AccountSwitchListener(AppCenterWebContent appCenterWebContent, boolean logged) {
		account = appCenterWebContent;
		this.loggedIn = logged;
	}

	/* (non-Javadoc)
	 * @see com.nd.commplatform.ResultListener#onResultCode(int)
	 */
	@Override
	public void onResultCode(int result) {
		boolean isLoggedIn = result == 0;
		if(!isLoggedIn) {
			account.clearPendingUrl();
		}
		if(loggedIn != isLoggedIn) {
			NavigationManager.goBack();
		}
	}

}
