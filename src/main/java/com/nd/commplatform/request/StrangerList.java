/*
 * Shows a paged list of strangers with no filter or user parameter, loaded through
 * LoadMoreListController. requestStrangerList navigates to category 3002 without frame state. Each
 * resume of onLoad reinitialises the controller and sets up the list, which then calls requestPage
 * and the row callbacks here. Rows are NdUserListItem views bound to NdStrangerUserInfo through
 * UserItemBinder, and a tap passes the user name to FriendClickHandler.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class StrangerList extends NdFrameInnerContent implements
		ListItemBinder {

	/**
	 * Opens this list with a null frame state, since onLoad reads nothing back.
	 */
	public static void requestStrangerList() {
		FrameState frameState = null;
		NavigationManager.showCategory(3002, frameState);
	}

	LoadMoreListController pageLoader = new LoadMoreListController();
	private RankPagedList pager = new RankPagedList();

	public StrangerList(Context context) {
		super(context);
	}

	public StrangerList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ListView listView;

	// Replaces each user's name with the locally resolved display name
	static PagedResult applyDisplayNames(PagedResult result) {
		// A null result or list is returned untouched. Otherwise each item is cast to
		// NdStrangerUserInfo and its nickname is replaced in place.
		if (result != null) {
			List list = result.getItems();
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					NdStrangerUserInfo info = (NdStrangerUserInfo) list.get(i);
					info.getBaseInfo().setNickName(
							DisplayNameResolver.resolve(info.getBaseInfo()
									.getUserName(), info.getBaseInfo().getNickName()));
				}
			}
		}
		return result;
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		allowBack = true;
		contentTitle = super.getContext().getString(StringIds.strangerList);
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
		// Sets the frame's list background colour once the view exists.
		setBackgroundResource(ColorIds.listBackground);
	}

	@Override
	protected final void onLoad(boolean isResume, int opt) {
		// Unlike the friend and condition lists, nothing must be present before loading, so every
		// resume sets up the list.
		if (isResume) {
			pageLoader.init(super.getContext(), listView, this, pager);
			pageLoader.setupListView();
		}
	}

	@Override
	public final void requestPage(int pageNo) {
		PlatformApi.getInstance();
		ResultCallback callback = new ResultCallback(this);
		registerPending(callback);
		NdPagination info = new NdPagination();
		// pageNo 0 requests page index 1, with the page size from pager.
		info.setPageIndex(pageNo + 1);
		info.setPageSize(pager.getPageSize());
		PlatformApi.requestPageDefault(info, super.getContext(), callback);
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
				.showSecondaryText(StringIds.strangerListEmpty);
	}

	@Override
	public final void hideView(View blankView) {
		((NdListBlankView) blankView).showPrimaryText(0);
	}

	@Override
	public final View createItemView(LayoutInflater lf) {
		NdUserListItem userItem = (NdUserListItem) lf.inflate(
				LayoutIds.userListItem, null);
		// The background is applied once at creation; bindItem and showPlaceholder do not reset
		// it.
		userItem.setBackgroundResource(DrawableIds.userItemBackground);
		return userItem;
	}

	@Override
	public final ListItemTag createItemHolder(View view) {
		// Each holder gets a StrangerNameItem tied to this frame.
		return new UserItemBinder((NdUserListItem) view, new StrangerNameItem(
				this));
	}

	@Override
	public final void bindItem(ListItemTag holder, Object data) {
		NdStrangerUserInfo strangerUser = (NdStrangerUserInfo) data;
		UserItemBinder userHolder = (UserItemBinder) holder;
		userHolder.bind(strangerUser);
	}

	@Override
	public final void onItemClick(Object data, ListItemTag holder) {
		// The base-info user name is passed on as the uin.
		String uin = ((NdStrangerUserInfo) data).getBaseInfo().getUserName();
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
		((UserItemBinder) holder).clear();
	}

}
