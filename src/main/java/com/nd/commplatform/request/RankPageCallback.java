package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Hands the leaderboard list of the app to the frame's loader, tagged with this handler.
 */
final class RankPageCallback extends ResponseHandler {
	final RankListFrame owner;

	RankPageCallback(RankListFrame frame) {
		owner = frame;
	}

	@Override
	public final void onResult(int errorCode, Object result) {
		owner.loader.onLoadResult(this, errorCode, result);
	}
}
