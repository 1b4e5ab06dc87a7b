package com.nd.commplatform.request;

import com.nd.commplatform.entry.PlatformEntry;

/**
 * Events of a third-party platform's users.
 */
final class PlatformEvents {

	private PlatformEvents() {
	}

	/**
	 * A user of the platform has been sent the text and is now marked. The send page is closed, so
	 * the screen it was opened from shows again and redraws that user from the shared entry.
	 */
	static void notifyVerified(PlatformEntry platform) {
		NavigationManager.showDefaultView(null);
	}
}
