/*
 * Shows a paged list of one user's friends, loaded through LoadMoreListController. openFriendList
 * stores the uin and name in a FrameState under id 3004 and navigates. onLoad reads them back on
 * resume, sets the title and starts the controller, which then calls requestPage and the row
 * callbacks here. Each row is an NdUserListItem bound through UserItemBinder, and a tap passes the
 * friend's user name to FriendClickHandler. applyDisplayNames is a static helper that rewrites
 * nicknames in a page of results in place.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class FriendList extends NdFrameInnerContent implements
		ListItemBinder {

	LoadMoreListController pageLoader = new LoadMoreListController();
	private RankPagedList pager = new RankPagedList();

	public FriendList(Context context) {
		super(context);
	}

	public FriendList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ListView listView;
	private String uin;
	private String name;

	// Replaces each user's name with the locally resolved display name
	static PagedResult applyDisplayNames(PagedResult result) {
		// A null result or a null item list is returned as it is. Otherwise every item is cast to
		// NdFriendUserInfo and its nickname is overwritten, so the returned object is the same one
		// passed in.
		if (result != null) {
			List list = result.getItems();
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					NdFriendUserInfo info = (NdFriendUserInfo) list.get(i);
					info.getUserInfo().setNickName(
							DisplayNameResolver.resolve(info.getUserInfo()
									.getUserName(), info.getUserInfo().getNickName()));
				}
			}
		}
		return result;
	}

	/**
	 * Stores uin and name under id 3004, which onLoad reads back after navigating to category
	 * 112.
	 */
	public static void openFriendList(String uin, String nickName) {
		FrameState frame = new FrameState(3004);
		frame.setAttribute("Uin", uin);
		frame.setAttribute("Name", nickName);
		NavigationManager.showCategory(112, frame);
	}

	@Override
	protected final void onBeforeCreateView() {
		Context context = super.getContext();

		showTitleBar = true;
		allowBack = true;
		contentTitle = context.getString(StringIds.friendListTitle);
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = true;
		useScrollView = false;
	}

	@Override
	protected final View createContentView(final LayoutInflater lf) {
		// With a null root the false flag has no effect, and the list view is returned unattached.
		listView = (ListView) lf.inflate(LayoutIds.pagedListView, null, false);
		return listView;
	}

	@Override
	protected final void onViewCreated(final View v) {
	}

	@Override
	protected final void onLoad(boolean isResume, int opt) {
		// Only a resume reads the stored state, sets the title and starts loading.
		if (isResume) {
			FrameState fs = NavigationManager
					.getCallback(3004);
			if (fs != null) {
				uin = (String) fs.getAttribute("Uin");
				name = (String) fs.getAttribute("Name");
			}
			// The state is removed once read. A resume with no new state keeps the uin and name in
			// the fields, and uses the plain title only if no name was ever set.
			NavigationManager.removeCallbackById(3004);

			// A name fills the format title, for example "abc" in its placeholder; otherwise the
			// plain friend list title is used.
			if (name != null) {
				contentTitle = super.getContext().getString(StringIds.friendListTitleFormat);
				contentTitle = String.format(contentTitle, name);
			} else {
				contentTitle = super.getContext().getString(StringIds.friendListTitle);
			}
			requestHostAction();

			pageLoader.init(super.getContext(), listView, this, pager);
			// Without a uin no page is requested, because the request is made for that uin.
			if (uin != null) {
				pageLoader.setupListView();
			}
		}
	}

	@Override
	public final void requestPage(int pageNo) {
		PlatformApi.getInstance();
		FriendRequestCallback callback = new FriendRequestCallback(this);
		registerPending(callback);
		NdPagination info = new NdPagination();
		// pageNo 0 becomes page index 1 in the request, and the page size comes from pager.
		info.setPageIndex(pageNo + 1);
		info.setPageSize(pager.getPageSize());
		PlatformApi.requestByKeyPage(uin, info, super.getContext(), callback);
	}

	@Override
	public final View createEmptyView(LayoutInflater lf) {
		NdListBlankView emptyView = (NdListBlankView) lf.inflate(
				LayoutIds.listBlankView, null);
		return emptyView;
	}

	@Override
	public final void showView(View blankView) {
		((NdListBlankView) blankView)
				.showSecondaryText(StringIds.friendListEmpty);
	}

	@Override
	public final void hideView(View blankView) {
		((NdListBlankView) blankView).showPrimaryText(ColorIds.blankText);
	}

	@Override
	public final View createItemView(LayoutInflater lf) {
		NdUserListItem userItem = (NdUserListItem) lf.inflate(
				LayoutIds.userListItem, null);
		return userItem;
	}

	@Override
	public final ListItemTag createItemHolder(View view) {
		return new UserItemBinder((NdUserListItem) view,
				new FriendUserInfoItem(this));
	}

	@Override
	public final void bindItem(ListItemTag holder, Object data) {
		NdFriendUserInfo friendUser = (NdFriendUserInfo) data;
		UserItemBinder userHolder = (UserItemBinder) holder;
		// Both real rows and placeholders refresh the background before their content changes.
		userHolder.updateBackground();
		userHolder.bind(friendUser);
	}

	@Override
	public final void onItemClick(Object data, ListItemTag holder) {
		// The friend's user name is the value FriendClickHandler receives as the uin.
		String uin = ((NdFriendUserInfo) data).getUserInfo().getUserName();
		FriendClickHandler.onFriendClick(uin);
	}

	@Override
	public final View createFooterView(LayoutInflater lf) {
		NdListViewFooter footerView = (NdListViewFooter) lf.inflate(
				LayoutIds.listFooter, null);
		return footerView;
	}

	@Override
	public final void setFooterLoading(View fv, boolean isLoading) {
		((NdListViewFooter) fv).setLoading(isLoading);
	}

	@Override
	public final void showPlaceholder(ListItemTag holder) {
		// The same background refresh as bindItem runs before the row is cleared.
		UserItemBinder userHolder = (UserItemBinder) holder;
		userHolder.updateBackground();
		userHolder.clear();
	}

}
