package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

/**
 * Hands each page of friends, wrapped as selectable entries, to the invite list's loader.
 */
final class InvitePageCallback extends ResponseHandler {
	final InviteFriendListView owner;

	InvitePageCallback(InviteFriendListView view) {
		owner = view;
	}

	@Override
	public final void onResult(int errorCode, Object result) {
		PagedResult page = (PagedResult) result;
		owner.loader.onLoadResult(this, errorCode, InviteFriendListView.toSelectionPageList(page));
		if (errorCode == 0) {
			InviteFriendListView.showEmptyText(owner);
		}
	}
}
