/*
 * Hooks through which FriendListAdapter and FriendListFilter create, bind and click rows and
 * section headers, and report whether a filter is active.
 */
package com.nd.commplatform.request;

import android.view.LayoutInflater;
import android.view.View;

public interface FriendListCallback
{	
	/**
	 * searchLabel is the item's sort-key letter; showLabel is true only on a section's first row
	 * while unfiltered.
	 */
	public void bindItem(Object viewHolder, Object itemInfo,String searchLabel, boolean showLabel);
	public void bindSectionHeader(Object viewHolder, String label, int alpha);	
	public void onItemClick(FriendSectionItemHolder holder);	
	public void setEmptyState(boolean hasValidFilter);
	public Object createTag(View view);
	public View createView(LayoutInflater layoutInflater);
	public FriendSectionItemHolder createViewHolder(View view);
}
