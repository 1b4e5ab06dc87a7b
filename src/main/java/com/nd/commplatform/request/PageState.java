package com.nd.commplatform.request;

/**
 * Load states of a cached page, as read by PagedList and PagedListAdapter.
 */
enum PageState {
	INVALID, PENDING, VALID, INVALID_PENDING, INVALID_OPTIMIZE
}
