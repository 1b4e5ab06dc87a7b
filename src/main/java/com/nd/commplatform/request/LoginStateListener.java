/*
 * Result listener that NavigationManager.loginAndShowUserCenter parks on CallbackHub. When the
 * login activity reports back, it goes back in the frame only if the login state changed, with
 * result 0 meaning logged in.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResultListener;

final class LoginStateListener implements ResultListener {

	final boolean loggedIn;

	LoginStateListener(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/* (non-Javadoc)
	 * @see com.nd.commplatform.ResultListener#onResultCode(int)
	 */
	@Override
	public void onResultCode(int result) {
		boolean isLoggedIn = result == 0;

		if(loggedIn != isLoggedIn) {
			NavigationManager.goBack();
		}
	}

}
