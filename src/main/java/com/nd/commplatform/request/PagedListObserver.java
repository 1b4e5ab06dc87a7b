package com.nd.commplatform.request;

/**
 * Callbacks a PagedList makes to its listener after it stores a page.
 */
public interface PagedListObserver {
	void onDataInvalidated();

	void onDataAppended();
}
