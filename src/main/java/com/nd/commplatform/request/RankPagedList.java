/*
 * PagedList over PagedResult responses. Items come from the result's item list, a null list counts
 * as no items, and the total comes from getIndex.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.PagedResult;

import java.util.List;

public final class RankPagedList extends PagedList {
	public RankPagedList() {
	}

	public RankPagedList(int pageSize) {
		super(pageSize);
	}

	@Override
	public final Object getItem(Object pageData, int offset) {
		PagedResult data = (PagedResult) pageData;
		if (data != null) {
			List items = data.getItems();
			// Offsets beyond a short item list give null, which the adapter shows as a hidden row.
			if (items != null && items.size() > offset) {
				return items.get(offset);
			}
		}
		return null;
	}

	@Override
	protected final boolean hasNoItems(Object pageData) {
		PagedResult data = (PagedResult) pageData;
		return data.getItems() == null;
	}

	@Override
	protected final int getLastPageIndex(Object pageData) {
		PagedResult data = (PagedResult) pageData;
		// The pagination index is 1-based, so page 1 maps to cache slot 0. An index of 0 or less
		// gives a negative slot, which addItem ignores.
		return data.getPagination().getPageIndex() - 1;
	}

	@Override
	protected final int getDataTotal(Object pageData) {
		PagedResult data = (PagedResult) pageData;
		return data == null ? -1 : data.getIndex();
	}
}
