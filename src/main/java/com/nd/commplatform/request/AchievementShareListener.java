package com.nd.commplatform.request;

import android.view.View;

/**
 * Shares the shown achievement by its id (share info type 2).
 */
final class AchievementShareListener implements View.OnClickListener {
	final LeaderboardTableContent owner;

	AchievementShareListener(LeaderboardTableContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (owner.achieveInfo != null) {
			SharePostPage.openWithInfo(owner.getContext().getString(StringIds.shareTitle), owner.achieveInfo.getName());
		}
	}
}
