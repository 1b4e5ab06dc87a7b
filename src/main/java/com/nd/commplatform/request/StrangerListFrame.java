/*
 * Shows a paged list of strangers for one app id; for logged-in users, each row opens the friend
 * handler. sendStrangerRequest stores the app id in a FrameState under 118 and opens category 105.
 * onBeforeCreateView reads the id back and removes the state before the content view is built.
 * createContentView returns the ListView itself, and onLoad sets up the LoadMoreListController on
 * the first load; after that the loader calls requestPage and the binding callbacks here. Rows are
 * UserItemBinder holders, each paired with a StrangerInfoItem for this frame.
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

public class StrangerListFrame extends NdFrameInnerContent implements ListItemBinder {

	public StrangerListFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StrangerListFrame(Context context) {
		super(context);
	}

	private ListView listView;

	/**
	 * Zero until a 118 state supplies an id, and requestPage treats zero as nothing to load.
	 */
	private int appId;

	// replaces each user's display name with the resolved one
	static PagedResult resolveDisplayNames(PagedResult result) {
		// A null result or item list comes back unchanged; otherwise entries change in place, and
		// each item must be an NdStrangerUserInfo.
		if (result != null) {
			List list = result.getItems();
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					NdStrangerUserInfo info = (NdStrangerUserInfo)list.get(i);
					// The resolver gets the base user name and the current nickname, and its
					// result replaces the nickname.
					info.getBaseInfo().setNickName(DisplayNameResolver.resolve(info.getBaseInfo().getUserName(), info.getBaseInfo().getNickName()));
				}
			}
		}
		return result;
	}

	@Override
	public void bindItem(ListItemTag tag, Object data)	{
		NdStrangerUserInfo friend = (NdStrangerUserInfo)data;
		((UserItemBinder)tag).updateBackground();
		((UserItemBinder)tag).bind(friend);
	}

	@Override
	public View createEmptyView(LayoutInflater vi) {
		NdListBlankView view = (NdListBlankView)vi.inflate(LayoutIds.listBlankView, null);
		return view;
	}

	@Override
	public View createFooterView(LayoutInflater vi)
	{
		NdListViewFooter view = (NdListViewFooter) vi.inflate(LayoutIds.listFooter, null);
		return view;
	}

	@Override
	public ListItemTag createItemHolder(View view) {
		return new UserItemBinder((NdUserListItem)view, new StrangerInfoItem(this));
	}

	@Override
	public View createItemView(LayoutInflater vi)	{
		NdUserListItem view = (NdUserListItem)vi.inflate(LayoutIds.userListItem, null);
		return view;
	}

	@Override
	public void hideView(View view) {
		((NdListBlankView)view).showPrimaryText(ColorIds.strangerEmpty);
	}

	static public void sendStrangerRequest(int fId)
	{
		FrameState frState = new FrameState(118);
		// Stored as an Integer and unboxed in onBeforeCreateView, so the value under "appId" must stay an
		// int.
		frState.setAttribute("appId", fId);

		NavigationManager.showCategory(105, frState);
	}

	@Override
	public void onItemClick(Object data, ListItemTag tag)
	{
		NdStrangerUserInfo strangerUser = (NdStrangerUserInfo)data;
		PlatformApi.getInstance();
		if (PlatformApi.isLoggedIn()) {
			// Keyed by the base info's user name, whereas LeaderboardFrame passes a user id.
			FriendClickHandler.onFriendClick(strangerUser.getBaseInfo().getUserName());
		}
	}

	@Override
	public void requestPage(int pageIndex)
	{
		// With appId 0, no callback is registered and no request is sent; otherwise loader page 0
		// goes out as page 1, page 2 as 3.
		if (appId != 0) {
			PlatformApi.getInstance();
			final FriendListCallback4 callback = new FriendListCallback4(this);
			NdPagination page = new NdPagination();
			page.setPageIndex(pageIndex + 1);
			page.setPageSize(pageInfo.getPageSize());
			registerPending(callback);
			PlatformApi.requestListByPage(appId, page, this.getContext(), callback);
		}
	}

	@Override
	public void setFooterLoading(View footer, boolean isLoading)
	{
		((NdListViewFooter)footer).setLoading(isLoading);
	}

	@Override
	public void showPlaceholder(ListItemTag tag)
	{
		((UserItemBinder)tag).updateBackground();
		((UserItemBinder)tag).clear();
	}

	@Override
	public void showView(View view)
	{
		((NdListBlankView)view).showSecondaryText(StringIds.strangerEmpty);
	}

	@Override
	protected void onBeforeCreateView()
	{
		final Context context = this.getContext();
		showTitleBar = true;
		showBackButton = true;
		contentTitle = context.getString(StringIds.strangerTitle);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showTitleBar = true;
		showBottomBar = false;
		useScrollView = false;
		FrameState request = NavigationManager.getCallback(118);
		// Without a state, appId keeps its previous value, which is 0 on a new frame.
		if (request != null) {
			appId = (Integer) request.getAttribute("appId");
		}
		// Removed whether or not it was found, so the state is read only once.
		NavigationManager.removeCallbackById(118);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		final int viewId = LayoutIds.strangerList;
		// The inflated root must be the ListView itself, which is why onViewCreated has nothing to
		// find.
		listView = (ListView)inflater.inflate(viewId, null, false);
		return listView;
	}

	@Override
	protected void onLoad(boolean isFirstTime, int displayMode) {
		if (isFirstTime) {
			loader.init(super.getContext(), listView, this, pageInfo);
			loader.setupListView();
		}
	}

	LoadMoreListController loader = new LoadMoreListController();
	private RankPagedList pageInfo = new RankPagedList();

	@Override
	protected void onViewCreated(View view) {}

}
