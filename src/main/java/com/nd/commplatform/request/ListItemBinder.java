/*
 * Callbacks that LoadMoreListController and PagedListAdapter use to build the empty, item and
 * footer views, create row holders, show placeholders or bound items, request pages by index and
 * react to row clicks.
 */
package com.nd.commplatform.request;

import android.view.LayoutInflater;
import android.view.View;

public interface ListItemBinder {

	View createEmptyView(LayoutInflater inflater);

	void hideView(View emptyView);

	void showView(View emptyView);

	View createItemView(LayoutInflater inflater);

	ListItemTag createItemHolder(View view);

	void showPlaceholder(ListItemTag holder);

	View createFooterView(LayoutInflater inflater);

	void setFooterLoading(View footer, boolean loading);

	void requestPage(int page);

	void bindItem(ListItemTag holder, Object item);

	void onItemClick(Object item, ListItemTag holder);
}
