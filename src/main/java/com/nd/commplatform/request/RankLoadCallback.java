package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Result of sending the scores kept offline. Once the server has them, the cache is emptied and
 * the emptied cache is written back to its file; on failure the scores stay for the next try.
 */
final class RankLoadCallback extends ResponseHandler {
	final RankListFrame owner;
	final LeaderboardCache cache;

	RankLoadCallback(RankListFrame frame, LeaderboardCache cache) {
		owner = frame;
		this.cache = cache;
	}

	@Override
	public final void onResult(int errorCode, Object result) {
		if (errorCode == 0) {
			cache.clear();
			cache.saveToFile(owner.getContext());
		}
	}
}
