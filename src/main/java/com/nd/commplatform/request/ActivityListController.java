/*
 * Drives a list screen for a type-1 activity node: a header showing the node's description, then
 * one row per distinct user among the node's items. Rows start unresolved, and the adapter asks
 * loadPendingUsers to fetch them. UserListLoadCallback marks matched rows resolved and schedules
 * another round, while the loading flag keeps one request outstanding at a time. setup must run
 * before any load, because loadPendingUsers uses the adapter that setup creates.
 */
package com.nd.commplatform.request;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.commplatform.uap.widget.NdActivityDescriptionExtView;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityListController implements View.OnClickListener {
	NdFrameInnerContent frame;
	ListView listView;

	private ActivityListNode data;

	ArrayAdapter adapter;

	List items = new ArrayList();

	/**
	 * True when no user request is in flight; loadPendingUsers clears it while a request is
	 * outstanding.
	 */
	boolean loading = true;

	private List uniqueUsers;
	
	private NdActivityDescriptionExtView headerView;
	private DescriptionViewBinder headerPresenter;

	public ActivityListController(NdFrameInnerContent frame, ListView listView,
			ActivityListNode data) {
		this.frame = frame;
		this.data = data;
		this.listView = listView;

		buildUsers(this.data.getItems());
	}

	/**
	 * Later items whose id was already seen are dropped and the first is kept, e.g. ids a, b, a
	 * give two rows, a and b.
	 */
	private void buildUsers(List list) {
		List keys = new ArrayList();

		uniqueUsers = new ArrayList();

		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			AddressItem item = (AddressItem) iterator.next();
			String key = item.getId();
			if (!keys.contains(key)) {
				uniqueUsers.add(item);
				keys.add(key);
			}
		}

		if (null != uniqueUsers) {
			int size = uniqueUsers.size();
			for (int i = 0; i < size; ++i) {
				UserListEntry entry = new UserListEntry();
				entry.entry = (AddressItem) uniqueUsers.get(i);
				items.add(entry);
			}
		}
	}

	void loadPendingUsers() {
		if (loading) {
			loading = false;
		} else {
			return;
		}

		// Collects up to ten ids of entries not yet resolved. If none are left, the flag is
		// restored and the list is refreshed instead of sending a request.
		List ids = new ArrayList();

		int size = items.size();
		for (int i = 0; i < size; ++i) {
			UserListEntry entry = (UserListEntry) items.get(i);
			if (entry.state != 2) {
				if (ids.size() >= 10) {
					break;
				} else {
					ids.add(entry.entry.getId());
				}
			}
		}

		if (ids.size() <= 0) {
			loading = true;
			adapter.notifyDataSetChanged();
			return;
		}

		UserListLoadCallback callback = new UserListLoadCallback(this);
		frame.registerPending(callback);
		PlatformApi.getInstance().requestByList(ids,
				listView.getContext(), callback);
	}

	public final void setup() {
		headerView = (NdActivityDescriptionExtView) LayoutInflater
				.from(listView.getContext()).inflate(
						LayoutIds.activityDescriptionExt, null);
		headerView.setBackgroundResource(DrawableIds.activityDescriptionBackground);
		headerView.setPadding(5,5,7,5);
		
		headerPresenter = new DescriptionViewBinder(headerView,
				new ActivityDescriptionBinder(this, data));
		headerPresenter.bindView();

		listView.addHeaderView(headerView, null, false);
		if (adapter == null) {
			adapter = new UserListAdapter(this, listView.getContext());
		}
		listView.setAdapter(adapter);
	}

	@Override
	public final void onClick(View v) {
		// Only resolved rows are selectable, so the click passes the row's user id to the friend
		// handler.
		UserItemBinder holder = (UserItemBinder) v.getTag();
		if (null != holder) {
			if (holder.isSelectable()) {
				FriendClickHandler.onFriendClick(((UserListEntry) items
						.get(holder.getPosition())).entry.getId());
			}
		}
	}
}
