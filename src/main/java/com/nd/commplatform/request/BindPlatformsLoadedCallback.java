package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

/**
 * Keeps the third-party platforms for the account binding entry; an error is shown.
 */
final class BindPlatformsLoadedCallback extends ResponseHandler {
	final BindAccountContent2 owner;

	BindPlatformsLoadedCallback(BindAccountContent2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int resultCode, Object data) {
		owner.adjustLoadDepth(false);
		if (resultCode != 0) {
			ErrorHandler.showError(this, owner.getContext(), resultCode);
		}
		owner.platforms = data;
		owner.onListLoaded();
	}
}
