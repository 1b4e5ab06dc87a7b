/*
 * Backs a sectioned, searchable list. startIndexing builds a SectionIndex on a background
 * IndexingTask, whose handler later stores it in index; setFilterText runs FriendListFilter, which
 * rebuilds the index's sorted view from the matching items. Counts, items, section positions and
 * header states are all read from that index, and section heads and header states are suppressed
 * while a query is set. Row and header views are created and bound through the FriendListCallback,
 * and scrolling forwards the first visible position to a FriendHeaderListView.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;

import com.nd.commplatform.friend.FriendHeaderListView;
import com.nd.commplatform.friend.HeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FriendListAdapter extends BaseAdapter
	implements View.OnClickListener, AbsListView.OnScrollListener, Filterable,
				SectionIndexer, HeaderAdapter
{		
	/**
	 * Created lazily by getFilter, one per adapter.
	 */
	private FriendListFilter filter;
	private IndexingTask indexer;
	/**
	 * Trimmed filter text, never null; empty means unfiltered.
	 */
	private String query;
	/**
	 * Replaced when a background indexing pass finishes; FriendListFilter rebuilds its sorted view
	 * in place.
	 */
	SectionIndex index;	
	FriendListCallback callback;
	Context context;
	
	public FriendListAdapter(Context context)
	{	
		query = "";
		this.context = context;
	}
	
	/**
	 * Cancels any running task first, so only the newest task can install its index; the callback
	 * fires after index is set.
	 */
	public void startIndexing(Object[] source,SearchTextProvider extractor,IndexingCallback callback)
	{
		cancelIndexing();
		indexer = new IndexingTask(this,callback);
        indexer.start(source,extractor);
	}
	
	public void cancelIndexing()
	{
		if (indexer != null)
		{
			indexer.cancel();
			indexer = null;
		}
	}	

	/**
	 * Whitespace counts as not empty, but setFilterText trims before storing the query.
	 */
	public static boolean isNotEmpty(CharSequence query)
	{
		return !(query == null || "".equals(query));
	}
	
	public void setCallback(FriendListCallback callback)
	{
		this.callback = callback;
	}
	
	public void setFilterText(String query)
	{
		String modified;
		if (query == null)
			modified = "";
		else
			modified = query.trim();
		// Null and padded input are normalised first, so " ab " after "ab" starts no new pass;
		// clearing to "" does run one, which restores the full list.
		if (!this.query.equals(modified))
		{
			this.query = modified;
			getFilter().filter(this.query);
		}
	}
	
	/**
	 * Returns whether a pass was started; with an empty query nothing runs and the index keeps its
	 * current sorted view.
	 */
	public boolean refreshFilter()
	{
	    boolean ret;
		if (isNotEmpty(query))
		{
			getFilter().filter(query);
			ret = true;
		}
		else
			ret = false;
		return ret;
	}

	public int getCount()
	{
		return index == null ? 0 : index.size();
	}

	public Filter getFilter()
	{
		if (filter == null)
			filter = new FriendListFilter(this);
		return filter;
	}

	public Object getItem(int position)
	{
		return index == null ? null : index.getItem(position);
	}
	
	// 0: no header, 2: last item of a section, 1: any other item
	@Override
	public int getHeaderState(int position)
	{
		int ret;
		// Example with sections A (start 0, count 3) and B (start 3, count 2): position 2 is in
		// section 0 and section 1 starts at 3, so it returns 2; position 4 gets -1 for section 2,
		// so the last item of the last section returns 1.
		if (getCount() == 0 || isNotEmpty(query))
			ret = 0;
		else
		{
			int section = getSectionForPosition(position);
			int pos = getPositionForSection(section + 1);
			
			if (pos != -1 && position == pos - 1)
				ret = 2;
			else
				ret = 1;
		}
		return ret;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public int getPositionForSection(int sectionIndex)
	{
		int ret;
		if (index == null)
			ret = -1;
		else
		{
			Section []sections = index.getSections();
			// A section number past the end yields -1, as does a missing index or section list.
			if (sections == null || sections.length <= sectionIndex)
				ret = -1;
			else
				ret = sections[sectionIndex].start;
		}
		return ret;
	}

	public int getSectionForPosition(int position)
	{
		int ret;
		if (index == null)
			ret = -1;
		else
		{
			Section []sections = index.getSections();
			if (sections == null)
				ret = -1;
			else
			{
				ret = -1;
				// Sections do not overlap, so at most one matches; with A (0, 3) and B (3, 2),
				// position 3 gives 1. A position outside every section gives -1.
				for (int i = 0; i < sections.length; ++i)
				{
					if (position >= sections[i].start && position < sections[i].start + sections[i].count)
						ret = i;
				}
			}
		}
		return ret;
	}

	public Object[] getSections()
	{
		Object[] ret;
		if (index == null)
			ret = null;
		else
		{
			Section[] sections = index.getSections();
			if (sections == null)
				ret = null;
			else
			{
				// One-character labels in the index's section order, so an array position equals a
				// section number.
				List<String> items = new ArrayList<String>();
				for (int i = 0; i < sections.length; ++i)
					items.add(String.valueOf(sections[i].key));
				ret = new String[items.size()];				
				items.toArray((String []) ret);
			} 
		}
		return ret;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		
		// Recycled views keep the holder set as tag when they were first made; with no convertView
		// and no callback the result is null.
		if (convertView != null)
			view = convertView;
		else if (callback != null)
		{
			view = callback.createView(LayoutInflater.from(context));
			FriendSectionItemHolder holder = callback.createViewHolder(view);
			view.setTag(holder);
		}
		else
			view = null;
		
		if (view != null)
		{			
			FriendSectionItemHolder holder = (FriendSectionItemHolder) view.getTag();
			holder.setPosition(position);
			Object userInfo = getItem(position);
			boolean isSectionHead;
			// True only while unfiltered and at the first row of its section; with B starting at
			// 3, position 3 is a head and 4 is not.
			if (!isNotEmpty(query) &&
					getPositionForSection(getSectionForPosition(position)) == position)
				isSectionHead = true;
			else
				isSectionHead = false;
			if (callback != null && userInfo != null)
			{				
				// The label passed is the item's own sort-key letter from the sorted view.
				callback.bindItem(holder,userInfo,index.getLabel(position),isSectionHead);
				view.setOnClickListener(this);
			}
			else
				view.setOnClickListener(null);
		}
		return view;
	}

	@Override
	public void configureHeader(View view, int position, int alpha)
	{
		Object tag = view.getTag();
		// A header view gets its tag from callback.createTag once; later calls reuse it.
		if (tag == null && callback != null)
		{
			tag = callback.createTag(view);
			if (tag != null)
				view.setTag(tag); 
		}
		int curSection = getSectionForPosition(position);
		String label = getSections()[curSection].toString();
		if (tag != null)
			callback.bindSectionHeader(tag, label, alpha);
	}

	public void onClick(View v)
	{
		FriendSectionItemHolder holder = (FriendSectionItemHolder) v.getTag();
		// Forwards the tapped row's holder, whose position was set in getView.
		if (holder != null)
			callback.onItemClick(holder);
	}

	public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
	{
		((FriendHeaderListView) view).updateHeader(firstVisibleItem);
	}

	public void onScrollStateChanged(AbsListView view,int scrollState)
	{
	}

}
