/*
 * Adapter that shows what the controller's PagedList has loaded. Each row is the binder's item
 * view wrapped in a ListItemContainer, with a ListItemTag holding its position. getView acts on
 * each row's page state. An uncached page is marked pending and requested, and a pending page
 * shows a placeholder. A page waiting to be reloaded is requested again. A loaded page binds its
 * item and makes the row clickable through the controller.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;

@SuppressWarnings("rawtypes")
class PagedListAdapter extends ArrayAdapter {
	final LoadMoreListController owner;

	@SuppressWarnings("unchecked")
	public PagedListAdapter(LoadMoreListController owner, Context context) {
		// Resource ids of 0 are passed because getCount and getView replace the array-backed
		// behaviour.
		super(context, 0, 0);
		this.owner = owner;
	}

	/**
	 * The count follows getLoadedSize, so rows exist only for loaded items, and there are none
	 * while the total is unknown.
	 */
	public int getCount() {
		if (owner.pagedList == null) {
			return 0;
		}
		int maxCount = owner.pagedList.getLoadedSize();
		if (maxCount > 0) {
			return maxCount;
		}
		return 0;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isInvalid = true;
		ListItemTag holder;
		ListItemContainer itemContainer = null;
		View item;
		// New rows have unfocusable views so taps and choices still reach the ListView. Recycled
		// rows reuse the container's first child and its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) owner.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			item = owner.itemBinder.createItemView(inflater);
			item.setFocusable(false);

			holder = owner.itemBinder.createItemHolder(item);
			holder.setSelectable(false);
			item.setTag(holder);
			itemContainer = new ListItemContainer(owner,
					owner.listView.getContext());
			itemContainer.setFocusable(false);
			itemContainer.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			itemContainer = (ListItemContainer) convertView;
			item = itemContainer.getChildAt(0);
			holder = (ListItemTag) item.getTag();
		}
		// The tag and click state are reset each time, because a recycled row still carries the
		// previous row's values.
		holder.setPosition(position);
		holder.setSelectable(false);

		item.setVisibility(View.VISIBLE);
		item.setOnClickListener(null);
		item.setClickable(false);

		int requestPage = owner.pagedList.getPageOf(position);
		if (requestPage >= 0) {
			PageEntry pageEntry = owner.pagedList.getPageEntry(requestPage);
			// Marking the page pending before requesting it stops the other rows of the same page
			// from requesting it too.
			if (pageEntry == null) {
				owner.pagedList.markPending(requestPage);
				owner.itemBinder.requestPage(requestPage);
				owner.itemBinder.showPlaceholder(holder);
			} else if (PageState.PENDING == pageEntry.state) {
				owner.itemBinder.showPlaceholder(holder);
			} else if (PageState.INVALID_PENDING == pageEntry.state) {
				owner.itemBinder.requestPage(requestPage);
				owner.itemBinder.showPlaceholder(holder);
				// After one new request the page counts as an ordinary pending page.
				pageEntry.state = PageState.PENDING;
			} else if (PageState.VALID == pageEntry.state) {
				int offset = owner.pagedList.getOffsetInPage(position);
				Object obj = owner.pagedList.getItem(pageEntry.data, offset);
				// A short page can leave offsets with no item; a page of 10 holding 7 items has
				// nothing at offsets 7 to 9. Such rows are hidden and keep the placeholder.
				if (null != obj) {
					isInvalid = false;
					holder.setSelectable(true);
					owner.itemBinder.bindItem(holder, obj);
					// Click handling is added only when selection mode is off; in single-choice
					// mode the ListView handles taps itself.
					if (owner.itemsFocusable) {
						item.setOnClickListener(owner);
					}
				} else {
					item.setVisibility(View.GONE);
					owner.itemBinder.showPlaceholder(holder);
					Log.d("NdListAdapter<K, V>", "getView-sever no full page " + position);
				}
			}
		}
		if(owner.selectionListener != null && item instanceof Checkable) {
			if(!isInvalid) {
				boolean check = owner.hasSelection;
			}
			SelectionListener2 listener = owner.selectionListener;
		}
		// The container, not the item view, is returned, so it comes back later as convertView.
		return itemContainer;
	}
}
