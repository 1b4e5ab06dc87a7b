package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

/**
 * Hands each page of results, with display names resolved, to the owner's loader, tagged with this handler.
 */
final class FriendListCallback4 extends ResponseHandler {
	private final StrangerListFrame owner;

	FriendListCallback4(StrangerListFrame strangerListFrame) {
		owner = strangerListFrame;
	}

	@Override
	public void onResult(int errorCode, Object result) {
		// A failed result is still forwarded, so the loader sees the error code.
		PagedResult pageResult = (PagedResult) result;
		owner.loader.onLoadResult(this, errorCode,
				StrangerListFrame.resolveDisplayNames(pageResult));
	}
}
