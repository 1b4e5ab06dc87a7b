/*
 * Handles clicks on the footer. Unless a load is already running, it asks the binder for the next
 * unloaded page and marks the controller as loading. Nothing is requested once every item is
 * loaded.
 */
package com.nd.commplatform.request;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {

	final LoadMoreListController owner;

	LoadMoreClickListener(LoadMoreListController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.loadingMore) {
			int requestPage = owner.pagedList.getScrollPosition();
			if (requestPage >= 0) {
				owner.itemBinder.requestPage(requestPage);
				owner.setLoadingMore(true);
			}
		}
	}
}
