/*
 * Keeps an unfiltered source with a sort key ('A'-'Z' or '#') and an initials label per item, both
 * made by buildKeys, which must run before sorting. sortByKey builds the sorted view, items with a
 * parallel sortedKeys array, from any subset given as source positions. getSections groups that
 * view into runs on first use. clear drops only the sorted view, so filtering can rebuild it from
 * the same keys.
 */
package com.nd.commplatform.request;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class SectionIndex
{
	/**
	 * Current sorted view; null before sorting or after clear, which makes size 0.
	 */
	private Object[]			items;
	private Object[]			source;
	private Section[]			sections;
	private String[]			sectionLabels;
	private SearchTextProvider	extractor;
	/**
	 * Indexed by source position, not sorted position.
	 */
	private char[]				sortKeys;
	/**
	 * Parallel to items: the key of each sorted item.
	 */
	private char[]				sortedKeys;

	public SectionIndex(Object[] objs, SearchTextProvider extractor)
	{
		source = objs;
		this.extractor = extractor;
	}

	public final void buildKeys()
	{
		// Drops any previous sorted view; the keys and labels are rebuilt below.
		clear();
		if (source != null)
		{
			int size = source.length;						
			sortKeys = new char[size];
			sectionLabels = new String[size];

			for (int i = 0; i < size; ++i)
			{
				String cur = extractor.getSearchText(source[i]);	
				String nameInitial = PinyinUtil.convertToInitials(NavigationManager.getCurrentActivity(), cur);
				char sortKey;
				// Examples: initials starting 'l' give 'L', starting 'C' give 'C', starting '3' or
				// empty give '#'.
				if (nameInitial.length() > 0)
				{	
					char firstCharacter = nameInitial.charAt(0);
					if (firstCharacter < 'A' || firstCharacter > 'Z')
					{
						if (firstCharacter >= 'a' && firstCharacter <= 'z')
							sortKey = (char) ((firstCharacter - 'a') + 'A');
						else
							sortKey = '#';
					}
					else
						sortKey = firstCharacter;						
				}
				else
					sortKey = '#';					
				
		        // The full initials string, which FriendListFilter matches in initials mode.
		        sectionLabels[i] = PinyinUtil.convertToInitials(NavigationManager.getCurrentActivity(), cur);		        
				sortKeys[i] = sortKey;
			}
		}
	}

	private static Section newSection(char key, int start, int count)
	{
		Section section = new Section();
		section.key = key;
		section.start = start;
		section.count = count;
		return section;
	}

	public final void clear()
	{
		items = null;
		sortedKeys = null;
		sections = null;
	}

	public final SearchTextProvider getExtractor()
	{
		return extractor;
	}

	public final Object getItem(int index)
	{
		// Only the upper bound is checked; a null view has size 0 and returns null.
		return index >= size() ? null : items[index];
	}
	
	public final Object[] getSource()
	{
		return source;
	}
	
	public final String[] getLabels()
	{
		return sectionLabels;
	}
	
	public final String getLabel(int index)
	{
		// The item's key as a one-character string, such as "B" or "#".
		return index >= size() ? null : String.valueOf(sortedKeys[index]);
	}

	public final Section[] getSections()
	{
		// Built once per sorted view and cached until clear. Example: sortedKeys A, A, B, # give
		// A(0, 2), B(2, 1), #(3, 1).
		if (sections == null && sortedKeys != null && sortedKeys.length > 0)
		{
			char priorKey = sortedKeys[0];
			int startCounter = 0;
			int count = 1;
			
			ArrayList<Section> valueList = new ArrayList<Section>();
			for (int i = 1; i < sortedKeys.length; i++)
			{
				if (priorKey != sortedKeys[i])
				{
					valueList.add(newSection(priorKey, startCounter, count));
					priorKey = sortedKeys[i];
					startCounter = i;
					count = 1;
				}
				else
					count++;
			}
			valueList.add(newSection(priorKey, startCounter, count));

			int size = valueList.size();
			if (size > 0)
			{
				sections = new Section[size];
				valueList.toArray(sections);
			}	
		}	
		return sections;
	}
	
	public final int size()
	{
		return items == null ? 0 : items.length;
	}

	// Counting sort by key letter; anything outside A-Z goes to the last bucket
	public final void sortByKey(Object[] inputItems, int[] positions)
	{
		// If either array is null the sorted view stays as it was.
		if (inputItems != null && positions != null)
		{
			int size = inputItems.length;
			char []newSortKeys = new char[size];
			for (int i = 0; i < size; i++)
				newSortKeys[i] = sortKeys[positions[i]];

			// Buckets 0-25 hold 'A'-'Z'; bucket 26 holds everything else.
			int[]counts = new int[27];
			// Initiate offset counter
			for (int i = 0; i < counts.length; i++)
				counts[i] = 0;

			for (int i = 0; i < newSortKeys.length; i++)
			{
				int key = newSortKeys[i];
				if (key >= 'A' && key <= 'Z')
				{
					int tag = key - 'A';
					counts[tag]++;
				}
				else
					counts[counts.length - 1]++;
			}

			// Prefix sums turn counts into start offsets: counts A=2, B=1, #=1 become A=0, B=2,
			// C..Z=3, #=3.
			int newOffsetPosition = counts[0];

			for (int i = 1; i < counts.length; i++)
			{
				int offset = counts[i];
				counts[i] = newOffsetPosition;
				newOffsetPosition += offset;
			}
			counts[0] = 0;
			this.items = (Object[]) Array.newInstance(source.getClass().getComponentType(), size);
			sortedKeys = new char[size];

			// Equal keys keep their input order, so the sort is stable.
			for (int i = 0; i < size; i++)
			{
				char key = newSortKeys[i];
				if (key >= 'A' && key <= 'Z')
				{
					int tag = key - 'A';
					items[counts[tag]] = inputItems[i];
					sortedKeys[counts[tag]] = key;
					counts[tag]++;
				}
				else
				{
					items[counts[counts.length - 1]] = inputItems[i];
					sortedKeys[counts[counts.length - 1]] = key;
					counts[counts.length - 1]++;
				}
			}
		}
	}
	
	/**
	 * Sorts the whole source through identity positions; an empty or null source leaves the sorted
	 * view empty.
	 */
	public final void sortAll()
	{
		int size;
		if (source != null)
			size = source.length;
		else
			size = 0;
		
		if (size > 0)
		{
			int pos[] = new int[size];
			for (int i = 0; i < size; ++i)
				pos[i] = i;
			sortByKey(source, pos);
		}
	}
}
