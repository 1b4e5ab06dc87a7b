package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdAppAchieveInfo;

/**
 * Achievement row model. AchievementListRequestCompleteListener stores the achievement id under
 * name, its display name under iconUrl and the icon checksum under category, so those are read
 * here.
 */
final class AchieveItemCallback extends RankInfoWrapper {
	final AchieveListView owner;

	AchieveItemCallback(AchieveListView view) {
		owner = view;
	}

	@Override
	public final String getRank() {
		return ((NdAppAchieveInfo) data).getCategory();
	}

	@Override
	public final void setRank(String rank) {
		((NdAppAchieveInfo) data).setCategory(rank);
	}

	@Override
	public final String getName() {
		return ((NdAppAchieveInfo) data).getIconUrl();
	}

	@Override
	public final String getUserId() {
		return ((NdAppAchieveInfo) data).getName();
	}

	@Override
	public final CharSequence getSubtitle() {
		return ((NdAppAchieveInfo) data).getDescription();
	}
}
