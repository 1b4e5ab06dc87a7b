package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserRankInfo;
import com.nd.commplatform.widget.NdLeaderBoardListItem;

/**
 * Row holder for a leaderboard list; the rank wrapper reads the bound NdUserRankInfo.
 */
public final class LeaderboardItemHolder extends ListItemTag {
	NdLeaderBoardListItem itemView;

	RankInfoWrapper rankWrapper = new UserRankWrapper(this);

	public LeaderboardItemHolder(NdLeaderBoardListItem item) {
		itemView = item;
	}

	public final void bindRank(NdUserRankInfo rankInfo) {
		// Cancelling first keeps a reply from an earlier binding out of this row.
		cancelRequest();
		rankWrapper.setData(rankInfo);
		itemView.nameView.setText(rankWrapper.getNameIfBound());
		itemView.scoreView.setText(rankWrapper.getSubtitleIfBound());
		// The rank is the position on the board (the level); one that does not parse as an int is
		// logged and treated as 0, which shows an empty rank cell.
		String rankStr = rankInfo.getLevel();
		int rank = 0;
		try {
			rank = Integer.parseInt(rankStr);
		} catch (Exception e) {
			Log.d("NdLeaderboardListItemHolder", "Error Rank Format:" + rankStr);
		}
		// Ranks 1 to 3 get a badge with no text; any other non-zero rank is shown as text, for
		// example "17", with no background.
		switch (rank) {
		case 0:
			itemView.rankView.setText("");
			itemView.rankView.setBackgroundResource(0);
			break;
		case 1:
			itemView.rankView.setText("");
			itemView.rankView.setBackgroundResource(DrawableIds.rankFirstBadge);
			break;
		case 2:
			itemView.rankView.setText("");
			itemView.rankView.setBackgroundResource(DrawableIds.rankSecondBadge);
			break;
		case 3:
			itemView.rankView.setText("");
			itemView.rankView.setBackgroundResource(DrawableIds.rankThirdBadge);
			break;
		default:
			itemView.rankView.setText(rankStr);
			itemView.rankView.setBackgroundResource(0);
			break;
		}
		String uin = rankWrapper.getUserIdIfBound();
		String icon = rankWrapper.getRankIfBound();
		// The default avatar is shown before the request so the row never keeps the previous
		// user's picture while loading.
		showDefaultAvatar();
		if (uin != null) {
			// A missing avatar url is sent as an empty string; no request is made without a user
			// id.
			if (icon == null) {
				icon = "";
			}
			iconRequest = new LeaderboardIconCallback(this);
			PlatformApi.getInstance().requestPortraitQuery(uin, icon,
					PlatformUtils.getScreenLayout(itemView.getContext()),
					itemView.getContext(), iconRequest);
		}
	}

	/**
	 * Resets every field that bindRank sets, so a cleared row shows no data from a recycled
	 * binding.
	 */
	public final void clear() {
		cancelRequest();
		rankWrapper.setData(null);
		itemView.nameView.setText(StringIds.emptyUserName);
		itemView.scoreView.setText("");
		itemView.rankView.setText("");
		itemView.rankView.setBackgroundResource(0);
		showDefaultAvatar();
	}

	private void showDefaultAvatar() {
		itemView.iconView.setImageResource(DrawableIds.defaultAvatar);
	}

	private ResponseHandler iconRequest;

	private void cancelRequest() {
		if (iconRequest != null) {
			iconRequest.cancel();
			iconRequest = null;
		}
	}
}
