/*
 * Matches a batch of returned user infos to the controller's unresolved entries, comparing user
 * name with item id. Each match is marked resolved, and the list is refreshed if anything matched.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.List;

final class UserListLoadCallback extends ResponseHandler {
	final ActivityListController owner;
	
	UserListLoadCallback(ActivityListController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onResult(int state, Object result) {
		List list = (List) result;
		if (state == 0 && null != list) {
			int size = list.size();
			int matchCount = 0;
			for (int i = 0; i < size; ++i) {
				NdUserInfo userInfo = (NdUserInfo) list.get(i);

				for (int j = 0, itemCount = owner.items.size(); j < itemCount; ++j) {
					UserListEntry entry = (UserListEntry) owner.items
							.get(j);
					if (entry.state == 2) {
						continue;
					}

					String id = userInfo.getUserName();
					if (null != id && id.equals(entry.entry.getId())) {
						entry.userInfo = userInfo;
						entry.state = 2;

						++matchCount;
					}
				}
			}

			if (matchCount > 0) {
				owner.adapter.notifyDataSetChanged();
			}

			// Schedules the next batch one second later; entries that got no match stay unresolved
			// and are requested again.
			owner.listView.postDelayed(new RefreshTask(this), 1000);

		} else {
			// On failure no next batch is scheduled, so the loading flag stays cleared and later
			// load calls return at once.
			ErrorHandler.showError(this, owner.listView.getContext(), state);
		}
	}
}
