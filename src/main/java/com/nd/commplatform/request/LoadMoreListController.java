/*
 * Drives a ListView over a PagedList that fills page by page. init wires the list, binder and data
 * and must run first; setupListView then installs the scroll listener, clears the data, adds an
 * empty view and requests page 0. Each response goes through onLoadResult, which attaches the
 * footer, stores the page and toggles the empty view. The PagedList then calls onDataAppended,
 * which creates the adapter on the first page and refreshes it afterwards. The footer, scroll
 * listener and adapter all read this controller's fields.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;

public final class LoadMoreListController implements View.OnClickListener,
		PagedListObserver {
	Context context;

	SelectionListener2 selectionListener;

	boolean hasSelection = false;

	boolean itemsFocusable = true;

	ListView listView;

	/**
	 * Set when the footer requests a page and cleared when onLoadResult handles any response, so
	 * repeated footer clicks send only one request.
	 */
	boolean loadingMore = false;

	void setLoadingMore(boolean loading) {
		loadingMore = loading;
		updateFooter();
	}

	View footerView;

	/**
	 * Tells whether footerView is in the list. The footer is removed once every item is loaded and
	 * added back on the next response.
	 */
	boolean footerAttached = false;

	PagedList pagedList;

	ListItemBinder itemBinder;

	private ListHeaderCallback headerCallback;

	private View headerView;

	/**
	 * Creates the header view only once. It is added only while the list has no adapter, because
	 * older ListView versions reject headers added after setAdapter. A non-null headerView also
	 * decides which adapter onDataAppended creates.
	 */
	private void ensureHeader() {
		if (headerCallback != null && headerView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			headerView = headerCallback.createHeaderView(inflater);
			if (null != headerView
					&& listView.getAdapter() == null) {
				listView.addHeaderView(headerView, null, false);
			}
		}
	}

	private View emptyView;

	/**
	 * A total of -1 means no response has reported a count yet, so the empty view stays hidden
	 * until onLoadResult decides to show it.
	 */
	private void refreshEmptyView() {
		if (null != itemBinder && emptyView != null) {
			if (-1 == pagedList.getTotalCount()) {
				itemBinder.hideView(emptyView);
			}
		}
	}

	/**
	 * Once all items are loaded the footer is removed; otherwise the binder shows whether a load
	 * is running.
	 */
	private void updateFooter() {
		boolean hasMore = hasMoreData();
		if (footerAttached && !hasMore) {
			listView.removeFooterView(footerView);
			footerAttached = false;
		}
		if (footerAttached && hasMore) {
			int maxCount = pagedList.getLoadedSize();
			int totalCount = pagedList.getTotalCount();
			itemBinder.setFooterLoading(footerView, loadingMore);
		}
	}

	public final void refresh() {
		setupListView();
		refreshEmptyView();
		updateFooter();
		notifyDataChanged();
	}

	public final void setHeaderCallback(ListHeaderCallback callback) {
		headerCallback = callback;
	}

	public final void notifyItemLoaded(int index, Object item) {
		if (headerView != null) {
			if (headerCallback != null) {
				headerCallback.onItemLoaded(index, item);
			}
		}
	}

	/**
	 * Resetting the PagedList clears all pages and the total, so the first response sets the count
	 * anew. The empty view is created once and wrapped in a hidden, full-size RelativeLayout added
	 * to the list's parent, which must be a ViewGroup. The ListView then shows that wrapper while
	 * the adapter is empty.
	 */
	public final void setupListView() {
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		pagedList.reset(true);
		if (emptyView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			emptyView = itemBinder.createEmptyView(inflater);
			if (emptyView != null) {
				refreshEmptyView();
				RelativeLayout rl = new RelativeLayout(listView.getContext());
				rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				rl.setVisibility(View.GONE);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				emptyView.setLayoutParams(rlp);
				rl.addView(emptyView);
				((ViewGroup) listView.getParent()).addView(rl);
				listView.setEmptyView(rl);
			}
		}
		// Page 0 is requested directly here. Later pages come from the footer or from rows whose
		// page is not yet cached.
		itemBinder.requestPage(0);
	}

	/**
	 * Switches the list to single-choice mode with unfocusable items and stores the listener. When
	 * selection is already on, a null listener only clears the checks and keeps the previous
	 * listener.
	 */
	public final void enableSelection(SelectionListener2 listener) {
		listView.clearChoices();
		if (hasSelection && listener == null) {
			return;
		}
		hasSelection = true;
		selectionListener = listener;
		if (!hasSelection) {
			itemsFocusable = true;
			listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		} else {
			itemsFocusable = false;
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
		notifyDataChanged();
	}

	/**
	 * Header rows are subtracted from each checked position; with one header, list position 4
	 * becomes item 3. Rows on pages that are not loaded are skipped. The listener is called, and
	 * true returned, only if at least one item remains.
	 */
	public final boolean commitSelection() {
		if (!hasSelection) {
			return false;
		}
		if (selectionListener == null) {
			return false;
		}
		SparseBooleanArray spArray = listView.getCheckedItemPositions();
		if (spArray != null) {
			int length = spArray.size();
			ArrayList<SelectedItem> list = new ArrayList<SelectedItem>();
			for (int i = 0; i < length; i++) {
				if (spArray.valueAt(i)) {
					int pos = spArray.keyAt(i) - listView.getHeaderViewsCount();
					Object entry = pagedList.getItemAt(pos);
					if (entry != null) {
						SelectedItem item = new SelectedItem();
						item.position = pos;
						item.item = entry;
						list.add(item);
					}
				}
			}
			if (list.size() > 0) {
				SelectedItem outItems[] = new SelectedItem[list.size()];
				outItems = list.toArray(outItems);
				selectionListener.onSelected(outItems);
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onDataInvalidated() {
		if (pagedList == null) {
			return;
		}
		if (listView == null) {
			return;
		}
	}

	@Override
	public final void onDataAppended() {
		if (listView == null) {
			return;
		}
		if (adapter == null) {
			if (adapter == null) {
				if (headerView != null) {
					adapter = new NonEmptyListAdapter(LoadMoreListController.this, context);
				} else {
					adapter = new PagedListAdapter(LoadMoreListController.this, context);
				}
			}
			listView.setAdapter(adapter);
		} else {
			notifyDataChanged();
		}
	}

	public final boolean hasAdapter() {
		return adapter != null;
	}

	private ArrayAdapter adapter;

	public final void notifyDataChanged() {
		if (listView != null && adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * With 10 of 25 items loaded this returns true, with 25 of 25 it returns false, and with an
	 * unknown total of -1 it returns true.
	 */
	protected final boolean hasMoreData() {
		if (pagedList == null) {
			return false;
		}
		int size = pagedList.getLoadedSize();
		int total = pagedList.getTotalCount();
		return (total == -1 || size != total);
	}

	@Override
	public final void onClick(View v) {
		ListItemTag tag = (ListItemTag) v.getTag();
		if (tag != null && tag.isSelectable()) {
			Object obj = pagedList.getItemAt(tag.getPosition());
			if (null != obj) {
				itemBinder.onItemClick(obj, tag);
			}
		}
	}

	/**
	 * The other methods read these fields, so this must run first. It registers the controller as
	 * the data's observer and creates the header while no adapter exists yet.
	 */
	public final void init(Context context, ListView listView,
			ListItemBinder itemBinder, PagedList dataList) {
		this.context = context;
		this.listView = listView;
		this.itemBinder = itemBinder;
		this.pagedList = dataList;
		pagedList.setListener(this);
		ensureHeader();
	}

	/**
	 * Every page response enters here, with or without an error. An error is shown, but the data
	 * still goes to the PagedList, which decides whether it holds items.
	 */
	public final void onLoadResult(ResponseHandler handler, int errorCode,
			Object data) {
		if (errorCode != 0 && context != null) {
			ErrorHandler.showError(handler, context, errorCode);
		}
		// 设置listview
		ensureHeader();
		// The footer is created and attached on the first response. If it was removed after the
		// last page, it is attached again, and setLoadingMore below removes it again if nothing
		// remains.
		if (footerView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerView = itemBinder.createFooterView(inflater);
			listView.addFooterView(footerView);

			footerView.setOnClickListener(new LoadMoreClickListener(
					LoadMoreListController.this));
			footerAttached = true;
		}
		if (!footerAttached) {
			listView.addFooterView(footerView);
			footerAttached = true;
		}
		if (pagedList != null) {
			pagedList.addItem(errorCode, data);
		}
		// The empty view appears when the server reports zero items, or when an error arrives
		// before any total is known.
		if (null != itemBinder && emptyView != null) {
			int totalCount = pagedList.getTotalCount();
			if (totalCount == 0) {
				itemBinder.showView(emptyView);
			} else if (errorCode != 0 && -1 == totalCount) {
				itemBinder.showView(emptyView);
			}
		}
		// Clearing the flag also runs updateFooter against the new counts.
		setLoadingMore(false);
	}
}
