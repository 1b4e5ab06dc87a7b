/*
 * PagedListAdapter that never reports itself empty, so the ListView keeps its empty view hidden
 * while a header is shown.
 */
package com.nd.commplatform.request;

import android.content.Context;

@SuppressWarnings("rawtypes")
final class NonEmptyListAdapter extends PagedListAdapter {
	final LoadMoreListController owner;

	NonEmptyListAdapter(LoadMoreListController owner, Context context) {
		super(owner, context);
		this.owner = owner;
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}
}
