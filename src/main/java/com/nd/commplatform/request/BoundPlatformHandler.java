package com.nd.commplatform.request;

import com.nd.commplatform.entry.PlatformEntry;

/**
 * Runs once a third-party platform is known to be bound, after a bind or when the bindings list
 * already holds it.
 */
final class BoundPlatformHandler {

	private BoundPlatformHandler() {
	}

	/**
	 * Opens the account-binding overview (602), which reloads the platforms and bindings and so
	 * lists this platform as bound.
	 */
	static void onPlatformBound(PlatformEntry platform) {
		NavigationManager.showCategory(602, null);
	}
}
