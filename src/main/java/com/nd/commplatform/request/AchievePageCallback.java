package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Hands each page of achievements to the list's loader, tagged with this handler.
 */
final class AchievePageCallback extends ResponseHandler {
	final AchieveListView owner;

	AchievePageCallback(AchieveListView view) {
		owner = view;
	}

	@Override
	public final void onResult(int errorCode, Object result) {
		owner.loader.onLoadResult(this, errorCode, result);
	}
}
