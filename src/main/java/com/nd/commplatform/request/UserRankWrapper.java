/*
 * Reads NdUserRankInfo records for LeaderboardItemHolder. The rank accessors get and set the
 * record's avatar, which is the value the icon query uses. The name and subtitle swap in localized
 * strings for the current user.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdUserRankInfo;

final class UserRankWrapper extends RankInfoWrapper {
	final LeaderboardItemHolder holder;

	UserRankWrapper(LeaderboardItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public final String getRank() {
		return ((NdUserRankInfo) data).getAvatar();
	}

	@Override
	public final void setRank(String rank) {
		((NdUserRankInfo) data).setAvatar(rank);
	}

	@Override
	public final String getName() {
		String uin = getUserId();
		// The current user, matched by uin against PlatformApi, is shown with the selfName string
		// instead of the stored name.
		if (uin != null && uin.equals(PlatformApi.getInstance().getUin())) {
			return holder.itemView.getContext().getString(StringIds.selfName);
		}
		return ((NdUserRankInfo) data).getUserName();
	}

	@Override
	public final String getUserId() {
		return ((NdUserRankInfo) data).getUserId();
	}

	@Override
	public final CharSequence getSubtitle() {
		// A non-blank region is returned trimmed. Otherwise, with no level or a level of "0", the
		// result is subtitleFormat filled with the self or other label, depending on whether the
		// record is the current user. Any other level fills levelFormat; level "5" gives
		// levelFormat with "5".
		String location = ((NdUserRankInfo) data).getRegion();
		if (location == null) {
			location = "";
		}
		location = location.trim();
		if (location.equals("")) {
			String level = ((NdUserRankInfo) data).getLevel();
			if (level == null || level.trim().equals("0")) {
				String uin = getUserId();
				if (uin != null && uin.equals(PlatformApi.getInstance().getUin())) {
					location = holder.itemView.getContext().getString(
							StringIds.subtitleFormat,
							holder.itemView.getContext().getString(
									StringIds.selfLabel));
				} else {
					location = holder.itemView.getContext().getString(
							StringIds.subtitleFormat,
							holder.itemView.getContext().getString(
									StringIds.otherLabel));
				}
			} else {
				location = holder.itemView.getContext().getString(
						StringIds.levelFormat, level);
			}
		}
		return location;
	}
}
