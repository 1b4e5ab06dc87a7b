package com.nd.commplatform.request;

final class ClearStateTask implements Runnable {
	final FriendListRequest owner;

	ClearStateTask(FriendListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Clears the login flag and session state, as the result-code 2 branches in the
		// listeners do.
		PlatformState.loggedIn = false;
		PlatformState.sessionState = null;
	}

}
