/*
 * Cache slot for one page: its load state and the page's response data.
 */
package com.nd.commplatform.request;

public final class PageEntry {
	public PageState state = PageState.INVALID;
	public Object data;
}
