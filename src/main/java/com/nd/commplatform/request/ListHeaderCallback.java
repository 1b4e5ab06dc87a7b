/*
 * Supplies the optional list header view and receives the item-loaded notifications that
 * LoadMoreListController forwards.
 */
package com.nd.commplatform.request;

import android.view.LayoutInflater;
import android.view.View;

public interface ListHeaderCallback {
	View createHeaderView(LayoutInflater inflater);
	void onItemLoaded(int index, Object item);
}
