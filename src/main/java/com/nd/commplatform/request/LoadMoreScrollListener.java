/*
 * Loads more data as the user scrolls. When the last visible position reaches the item count
 * (header and footer included), the footer is attached and data remains, it clicks the footer;
 * LoadMoreClickListener ignores that click while a load runs.
 */
package com.nd.commplatform.request;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final LoadMoreListController owner;

	LoadMoreScrollListener(LoadMoreListController owner) {
		this.owner = owner;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (totalItemCount == 0) {
			return;
		}
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			if (owner.footerView != null && owner.footerAttached) {
				if (owner.hasMoreData()) {
					owner.footerView.performClick();
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
