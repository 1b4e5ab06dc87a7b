package com.nd.commplatform.request;

/**
 * One committed choice: the item's index in the paged data and the item itself.
 */
public final class SelectedItem {
	public int position;
	public Object item;
}
