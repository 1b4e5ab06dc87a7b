/*
 * Gives an entry's text, used for sort keys, initials labels and substring matching.
 */
package com.nd.commplatform.request;

public interface SearchTextProvider
{
	public String getSearchText(Object entry);
}
