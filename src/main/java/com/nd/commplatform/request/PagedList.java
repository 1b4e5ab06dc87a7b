/*
 * Caches pages of a server list by page index and maps flat item positions onto them. Responses
 * enter through addItem, which uses the subclass hooks for page index, total and emptiness, stores
 * the page as VALID and notifies the observer. Pages being fetched are marked PENDING so their
 * rows do not request them twice. totalCount stays -1 until a response reports one, and
 * loadedCount counts VALID pages for getLoadedSize.
 */
package com.nd.commplatform.request;

import android.util.SparseArray;

public abstract class PagedList {
	private SparseArray pages = new SparseArray();
	private int pageSize = 10;

	public PagedList() {
	}

	public PagedList(int pageSize) {
		this.pageSize = pageSize;
	}

	public final int getPageSize() {
		return pageSize;
	}

	/**
	 * With pageSize 10, item 23 is on page 2 at offset 3. Negative indexes give -1 here and in
	 * getOffsetInPage.
	 */
	public final int getPageOf(int itemIndex) {
		if (itemIndex < 0) {
			return -1;
		}
		return itemIndex / pageSize;
	}

	public final int getOffsetInPage(int itemIndex) {
		if (itemIndex < 0) {
			return -1;
		}
		return itemIndex % pageSize;
	}

	public final int getTotalCount() {
		return totalCount;
	}

	/**
	 * Assumes pages load from the start. With 3 valid pages of 10 and a total of 25 the result is
	 * 25. While the total is -1 the result is clamped to 0.
	 */
	public final int getLoadedSize() {
		int maxCount = loadedCount * pageSize;
		if (maxCount > totalCount) {
			maxCount = totalCount;
		}
		if (maxCount < 0) {
			maxCount = 0;
		}
		return maxCount;
	}

	/**
	 * Gives the next page to request: 25 of 40 loaded with size 10 gives page 2. An unknown total
	 * gives page 0, and -1 is returned once everything is loaded.
	 */
	public final int getScrollPosition() {
		if (getLoadedSize() == totalCount) {
			return -1;
		}
		return getLoadedSize() / pageSize;
	}

	public final PageEntry getPageEntry(int pageIndex) {
		return (PageEntry) pages.get(pageIndex);
	}

	/**
	 * Returns null for negative indexes and for items whose page is missing or not VALID.
	 */
	public final Object getItemAt(int index) {
		Object item = null;
		int pageIndex = getPageOf(index);
		int entryIndex = getOffsetInPage(index);
		if (pageIndex >= 0 && entryIndex >= 0) {
			PageEntry pageEntry = getPageEntry(pageIndex);
			if (pageEntry != null && pageEntry.state == PageState.VALID) {
				item = getItem(pageEntry.data, entryIndex);
			}
		}
		return item;
	}

	public abstract Object getItem(Object pageData, int itemIndex);

	/**
	 * Returns the new total, or -1 when the data is null, lacks a page index, or is an error
	 * without items.
	 */
	public final int addItem(int errorCode, Object data) {
		if (data == null) {
			return -1;
		}
		int pageIndex = getLastPageIndex(data);
		if (pageIndex < 0) {
			return -1;
		}
		// An error response without items drops its page from the cache, so a later row can
		// request it again. loadedCount drops if that page had been loaded.
		if (errorCode != 0 && hasNoItems(data)) {
			PageState newState = PageState.INVALID;
			PageEntry pageEntry = (PageEntry) pages.get(pageIndex);
			if (pageEntry != null) {
				PageState state = pageEntry.state;
				if (newState == PageState.INVALID_PENDING) {
					pageEntry.data = null;
					pageEntry.state = newState;
				} else if (newState == PageState.INVALID) {
					pages.remove(pageIndex);
				}
				if (state == PageState.VALID) {
					if (loadedCount > 0) {
						--loadedCount;
					}
				}
			}
			return -1;
		}
		{
			int total = getDataTotal(data);
			if (total < 0) {
				total = 0;
			}
			// A changed total empties the cache, except when it grows from a known value; then
			// cached pages are kept and only the total changes. A total of 30 becoming 35 keeps
			// the pages, while 30 becoming 20 clears them.
			if (total != totalCount) {
				if (totalCount != -1 && total > totalCount) {
					reset(false);
				} else {
					reset(true);
				}
				totalCount = total;
			}
			PageEntry oldEntry = (PageEntry) pages.get(pageIndex);
			boolean wasValid = oldEntry != null && oldEntry.state == PageState.VALID;
			// A page that is loaded again replaces its data without raising loadedCount.
			PageEntry pageEntry = putPage(pageIndex, PageState.VALID, data);
			if (PageState.VALID == pageEntry.state && !wasValid) {
				++loadedCount;
			}
			// With more than 10 loaded pages, onDataInvalidated is called before onDataAppended.
			boolean pageInvalidation = loadedCount > 10;
			if (listener != null) {
				if (pageInvalidation) {
					listener.onDataInvalidated();
				}
				listener.onDataAppended();
			}
			return totalCount;
		}
	}

	protected abstract boolean hasNoItems(Object data);

	protected abstract int getLastPageIndex(Object data);

	protected abstract int getDataTotal(Object data);

	private PageEntry putPage(int pageIndex, PageState state, Object data) {
		PageEntry e = new PageEntry();
		e.state = state;
		e.data = data;
		pages.put(pageIndex, e);
		return e;
	}

	/**
	 * Stores the page as PENDING with no data, so getView does not request it again while it
	 * loads.
	 */
	public final void markPending(int requestPage) {
		putPage(requestPage, PageState.PENDING, null);
	}

	private PagedListObserver listener;

	private int totalCount = -1;

	private int loadedCount = 0;

	public final void setListener(PagedListObserver listener) {
		this.listener = listener;
	}

	/**
	 * Either way the total becomes unknown (-1). With true, all pages and the loaded count are
	 * also dropped.
	 */
	public final void reset(boolean bClearPage) {
		if (bClearPage) {
			pages.clear();
			loadedCount = 0;
		}
		totalCount = -1;
	}
}
