/*
 * Shows a paged list of strangers that match a QueryOptions filter, loaded through
 * LoadMoreListController. sendCondition hands the filter over through a FrameState and navigates
 * to category 3006. On resume, onLoad reads the filter back, starts the controller, and begins
 * loading only when a filter exists. requestPage sends the filter with each page. The row
 * callbacks build NdUserListItem rows bound to NdStrangerUserInfo through UserItemBinder, and a
 * tap passes the user name to FriendClickHandler.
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
import com.nd.commplatform.entry.QueryOptions;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class StrangerConditionList extends NdFrameInnerContent implements
		ListItemBinder {

	LoadMoreListController pageLoader = new LoadMoreListController();
	private RankPagedList pager = new RankPagedList();

	/**
	 * Stores the options under "Condition_Key" before navigating, because onLoad reads them
	 * back from callback id 3012 when the frame resumes.
	 */
	public static void sendCondition(QueryOptions option) {
		FrameState frame = new FrameState(3012);
		frame.setAttribute("Condition_Key", option);
		NavigationManager.showCategory(3006, frame);
	}

	public StrangerConditionList(Context context) {
		super(context);
	}
	
	public StrangerConditionList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ListView listView;
	private QueryOptions conditionKey = null;

	// Replaces each user's name with the locally resolved display name
	static PagedResult applyDisplayNames(PagedResult result) {
		// A null result or a null list returns the input unchanged. Otherwise each item, which
		// must be an NdStrangerUserInfo, has its base-info nickname overwritten in place.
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
		Context context = super.getContext();

		showTitleBar = true;
		allowBack = true;
		contentTitle = context.getString(StringIds.conditionSearch);
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = true;
		useScrollView = false;
	}

	@Override
	protected final View createContentView(final LayoutInflater lf) {
		listView = (ListView) lf.inflate(LayoutIds.pagedListView, null, false);
		return listView;
	}

	@Override
	protected final void onViewCreated(final View v) {
		// Unlike FriendList, this screen sets a list background colour on the frame.
		setBackgroundResource(ColorIds.listBackground);
	}

	@Override
	protected final void onLoad(boolean isResume, int opt) {
		// Only a resume reads the filter and starts loading.
		if (isResume) {
			FrameState fs = NavigationManager
					.getCallback(3012);
			if (fs != null) {
				conditionKey = (QueryOptions) fs.getAttribute("Condition_Key");
			}
			// The state is dropped after it is read. A later resume without new state reuses the
			// filter already held in conditionKey.
			NavigationManager.removeCallbackById(3012);
			pageLoader.init(super.getContext(), listView, this, pager);
			// With no filter the controller is set up but nothing is requested.
			if (conditionKey != null) {
				pageLoader.setupListView();
			}
		}
	}

	@Override
	public final void requestPage(int pageNo) {
		PlatformApi.getInstance();
		StrangerRequestCallback callback = new StrangerRequestCallback(this);
		registerPending(callback);
		NdPagination info = new NdPagination();
		// pageNo 0 is sent as page index 1, with the page size from pager.
		info.setPageIndex(pageNo + 1);
		info.setPageSize(pager.getPageSize());
		PlatformApi.requestFilteredList(conditionKey, info,
				super.getContext(), callback);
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
				.showSecondaryText(StringIds.conditionListEmpty);
	}

	@Override
	public final void hideView(View blankView) {
		((NdListBlankView) blankView).showPrimaryText(0);
	}

	@Override
	public final View createItemView(LayoutInflater lf) {
		NdUserListItem userItem = (NdUserListItem) lf.inflate(
				LayoutIds.userListItem, null);
		// Each row gets its background drawable once at creation, so bindItem does not refresh it
		// as FriendList does.
		userItem.setBackgroundResource(DrawableIds.userItemBackground);
		return userItem;
	}

	@Override
	public final ListItemTag createItemHolder(View view) {
		// Rows are bound through a StrangerInfoAdapter tied to this frame.
		return new UserItemBinder((NdUserListItem) view,
				new StrangerInfoAdapter(this));
	}

	@Override
	public final void bindItem(ListItemTag holder, Object data) {
		NdStrangerUserInfo strangerUser = (NdStrangerUserInfo) data;
		UserItemBinder userHolder = (UserItemBinder) holder;
		userHolder.bind(strangerUser);
	}

	@Override
	public final void onItemClick(Object data, ListItemTag holder) {
		// The user name from base info is passed on as the uin.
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
