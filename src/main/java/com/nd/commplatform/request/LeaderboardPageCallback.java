package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ExtendedPagedResult;

/**
 * Hands each leaderboard page, with display names resolved, to the frame's loader, then shows the
 * user's own rank from the page's extra and keeps the page's share text.
 */
final class LeaderboardPageCallback extends ResponseHandler {
	final LeaderboardFrame owner;

	LeaderboardPageCallback(LeaderboardFrame frame) {
		owner = frame;
	}

	@Override
	public final void onResult(int errorCode, Object result) {
		ExtendedPagedResult page = LeaderboardFrame.resolveDisplayNames((ExtendedPagedResult) result);
		// Only the first page of the user's own board carries share text.
		if (page != null && page.getTag() != null) {
			owner.listController.setShareContent(page.getTag());
		}
		owner.loader.onLoadResult(this, errorCode, page);
		// Runs after onLoadResult, which creates the header that shows the own rank.
		owner.loader.notifyItemLoaded(errorCode, page);
	}
}
