/*
 * Row holder for a rank entry. Binding shows the score and resets the icon to the default. When
 * the entry has a name, it also starts an icon query whose RankIconCallback2 later fills in the
 * image. Each bind and clear first cancels the query started for the previous entry of this row.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdRankInfo;
import com.nd.commplatform.widget.NdCategoryPlusImageItem;

public final class RankItemHolder extends ListItemTag {
	NdCategoryPlusImageItem itemView;

	NdRankInfo rank;

	public RankItemHolder(NdCategoryPlusImageItem item) {
		itemView = item;
	}

	public final void bindRank(NdRankInfo rank) {
		cancelIconRequest();
		this.rank = rank;
		itemView.labelView.setText(rank.getScore());
		showDefaultIcon();
		String uin = rank.getName();
		String icon = rank.getAvatarUrl();
		if (uin != null) {
			if (icon == null) {
				icon = "";
			}
			iconRequest = new RankIconCallback2(this);
			PlatformApi.getInstance().requestLeaderboardQuery(uin,
					icon, itemView.getContext(), iconRequest);
		}
	}

	protected final void showDefaultIcon() {
		itemView.iconView.setImageResource(DrawableIds.rankItemDefaultIcon);
	}

	public final void clear() {
		cancelIconRequest();
		this.rank = null;
		itemView.labelView.setText("");
		showDefaultIcon();
	}

	private ResponseHandler iconRequest;

	private void cancelIconRequest() {
		if (iconRequest != null) {
			iconRequest.cancel();
			iconRequest = null;
		}
	}
}
