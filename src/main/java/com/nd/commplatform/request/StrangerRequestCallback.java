/*
 * Hands a paged stranger result to the owning list's page loader, along with this handler and the
 * result code. The list applies display names to the page first.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class StrangerRequestCallback extends ResponseHandler {
	final StrangerConditionList owner;

	StrangerRequestCallback(StrangerConditionList owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int result, Object msg) {
		PagedResult page = (PagedResult) msg;
		owner.pageLoader.onLoadResult(this, result,
				StrangerConditionList.applyDisplayNames(page));
	}
}
