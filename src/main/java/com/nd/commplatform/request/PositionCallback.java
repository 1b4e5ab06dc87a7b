/*
 * Stores a reported position pair in the notifier, clamped to zero or above, and passes it to the
 * listener.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PositionCallback extends ResponseHandler {
	final NewAppNotifier owner;

	@Override
	public final void onResult(int result, Object object) {
		int position[] = (int[]) object;
		// Needs a success code, a listener and at least two values; otherwise the call is ignored.
		// Example: [-3, 5] is reported as (0, 5).
		if (result == 0 && owner.listener != null && position != null
				&& position.length >= 2) {
			owner.rankX = position[0];
			owner.rankY = position[1];

			if (owner.rankX < 0) {
				owner.rankX = 0;
			}

			if (owner.rankY < 0) {
				owner.rankY = 0;
			}
			owner.listener.onPositionChanged(owner.rankX, owner.rankY);
		}
	}

	PositionCallback(NewAppNotifier newappnotifier) {
		owner = newappnotifier;
	}
}
