package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

/**
 * Shows the achievement's icon once it is loaded; without one the default icon stays.
 */
final class AchievementIconCallback extends ResponseHandler {
	final LeaderboardTableContent owner;

	AchievementIconCallback(LeaderboardTableContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode, Object data) {
		NdIcon icon = (NdIcon) data;
		if (icon != null && icon.getBitmap() != null) {
			owner.showIcon(icon.getBitmap());
		}
	}
}
