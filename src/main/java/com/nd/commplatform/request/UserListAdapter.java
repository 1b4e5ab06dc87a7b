/*
 * Adapter for the controller's rows; it reads the controller's shared entry list directly rather
 * than its own array. Each row view is inflated once and carries a UserItemBinder as its tag,
 * which is reused when the view is recycled.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nd.commplatform.widget.NdUserListItem;

final class UserListAdapter extends ArrayAdapter {
	final ActivityListController owner;

	UserListAdapter(ActivityListController owner, Context context) {
		super(context, 0, 0);
		this.owner = owner;

	}

	@Override
	public final int getCount() {
		return (owner.items != null) ? owner.items.size() : 0;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = owner.listView.getContext();
		View view = null;
		UserItemBinder holder;

		if (null == convertView) {
			LayoutInflater flater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			NdUserListItem userView = (NdUserListItem) flater.inflate(
					LayoutIds.userListItem, null);
			userView.setBackgroundResource(DrawableIds.userListItemBackground);

			holder = new UserItemBinder(userView, new UserListRankWrapper(this));

			userView.setTag(holder);
			view = userView;

		} else {
			view = convertView;
		}

		// Click state is reset first because a recycled view may still be set up for a resolved
		// row.
		view.setOnClickListener(null);
		holder = (UserItemBinder) view.getTag();
		holder.setPosition(position);
		holder.setSelectable(false);

		UserListEntry entry = (UserListEntry) owner.items.get(position);
		// An untouched entry is marked in progress and triggers a load, a pending entry shows
		// blank, and only a resolved entry is bound and made clickable.
		switch (entry.state) {
		case 0:
			entry.state = 1;
			owner.loadPendingUsers();
			holder.clear();
			break;

		case 1:
			holder.clear();
			break;

		case 2:
			holder.setSelectable(true);
			holder.bind(entry);

			view.setOnClickListener(owner);
			break;

		default:
			break;
		}

		return view;
	}

}
