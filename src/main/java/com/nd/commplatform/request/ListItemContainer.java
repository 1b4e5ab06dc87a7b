package com.nd.commplatform.request;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row view of a PagedListAdapter: a wrapper that holds the item view as its only child.
 */
final class ListItemContainer extends LinearLayout {
	final LoadMoreListController owner;

	ListItemContainer(LoadMoreListController owner, Context context) {
		super(context);
		this.owner = owner;
	}
}
