/*
 * Filters the adapter's SectionIndex in the background. performFiltering matches each source item
 * against the query and records the item with its original position. publishResults clears the
 * index's sorted view and rebuilds it from those pairs with sortByKey, then reports the empty
 * state and refreshes the list.
 */
package com.nd.commplatform.request;

import android.widget.Filter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

final class FriendListFilter extends Filter
{
	final FriendListAdapter adapter;
	/**
	 * One result object reused by every pass; filling it is guarded by synchronizing on it.
	 */
	Filter.FilterResults results;
	
	FriendListFilter(FriendListAdapter owner)
	{
		results = new Filter.FilterResults();
		adapter = owner;
	}

	protected FilterResults performFiltering(CharSequence constraint)
	{
		Filter.FilterResults ret;
		// With no index yet, every query yields zero results.
		if (adapter.index == null)
		{
			results.values = null;
			results.count = 0;
			ret = results;
		}
		else
		{
			String query;			
			if (constraint == null)
				query = "";
			else
				query = constraint == null ? "" : constraint.toString();
			
			String[] labels;
			Object []source;
			synchronized (results)
			{
				source = (Object []) adapter.index.getSource();
				labels = adapter.index.getLabels();
				int []conversions;
				int newSize;
				// An empty query maps every position to itself, so publishing restores the whole
				// sorted list.
				if (source == null || "".equals(query))
				{
					if (source != null)
					{
						newSize = source.length;
						conversions = new int[newSize];
						for (int i = 0; i < newSize; ++i)
							conversions[i] = i;	
					}
					else
					{
						conversions = null;
						newSize = 0;
					}					
				}
				else
				{
					List<Object> filteredListValues = new ArrayList<Object>();
					List<Integer> conversionList = new ArrayList<Integer>();
	
					String searchQuery 				= PinyinUtil.convertToInitials(adapter.context, query);		
					// When the uppercased query equals its own initials form, the query is treated
					// as initials and also checked against each item's stored initials label.
					boolean initialSearchMode 		= query.toUpperCase().equals(searchQuery);		
					SearchTextProvider extractor	= adapter.index.getExtractor();
					int count 						= source.length;
					
					for (int i = 0; i < count; i++)
					{
						String value = extractor.getSearchText(source[i]);
						// Items whose search text is null never match.
						if (value != null)
						{
							String label = labels[i];						
							// Both checks are case-sensitive substring tests: the initials form
							// against the label, otherwise the raw query against the search text.
							if (initialSearchMode && label != null &&
									(label.indexOf(searchQuery) >= 0))
							{
								filteredListValues.add(source[i]);
								// The original position lets sortByKey fetch the item's key from
								// sortKeys.
								conversionList.add(i);
							}
							else if (value.indexOf(query) >= 0)
							{
								filteredListValues.add(source[i]);
								conversionList.add(i);
							}
						}
					}
					newSize = filteredListValues.size();
					if (newSize > 0)
					{
						// Keeps the source's element type, so the filtered array has the same
						// runtime type.
						source = (Object[]) Array.newInstance(source.getClass().getComponentType(),newSize);
						filteredListValues.toArray(source);
						conversions = new int[newSize];
						for (int i = 0; i < newSize; ++i)
							conversions[i] = conversionList.get(i);
					}
					else
					{
						source = null;
						conversions = null;
					}	
				}
				// Packed as [items, positions]; publishResults unpacks them in this order.
				results.values = new Object[] { source,conversions };
				results.count = newSize;
			}
			ret = results;
		}
		return ret;
	}

	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		if (adapter.index != null)
		{
			// Clears the index's sorted view here, on the UI thread that reads it; the unfiltered
			// source and labels stay in place.
			adapter.index.clear();
			// With zero results the index stays cleared, so getCount returns 0.
			if (results.count > 0)
			{
				Object[] objects = (Object[]) results.values;
				
				adapter.index.sortByKey((Object[]) objects[0], (int[]) objects[1]);
			}
		}

		if (adapter.callback != null)
			adapter.callback.setEmptyState(FriendListAdapter.isNotEmpty(constraint));  
		adapter.notifyDataSetChanged();
	}
}
