/*
 * Shows one leaderboard as a paged list with a self-rank panel. sendLeaderboardRequest stores the
 * leaderboard id and uin in a FrameState under 3002 and opens category 109. On the first load,
 * onLoad reads them back, removes the state and wires RankPanel and LoadMoreListController to the
 * views found in onViewCreated. The loader then calls back into this frame to inflate rows,
 * footers and blank views, to bind entries and to fetch pages through requestPage, while
 * onItemLoaded passes the server's extra rank entry and index to the panel. The panel uses a
 * landscape or portrait layout by orientation, chosen again on every openContent.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nd.commplatform.entry.ExtendedPagedResult;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdUserRankInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdLeaderBoardListItem;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;

import java.util.List;

public class LeaderboardFrame extends NdFrameInnerContent implements ListHeaderCallback, ListItemBinder
{
	public LeaderboardFrame(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LeaderboardFrame(Context context)
	{
		super(context);
	}

	/**
	 * Found in onViewCreated and handed to the panel as its container in onLoad.
	 */
	private ViewGroup emptyContainer;

	/**
	 * Inflated in createContentView and used both as the list header and as the panel's main
	 * views, so one view serves both roles.
	 */
	private View selfView;

	/**
	 * Landscape panel layout; null until showHeaderView first inflates and binds it, then reused.
	 */
	private View loadingHeader;

	/**
	 * Portrait panel layout, inflated and bound once by showFooterView.
	 */
	private View errorFooter;

	private View blankView;

	ListView listView;

	RankPanel listController = new RankPanel();

	LoadMoreListController loader = new LoadMoreListController();

	/**
	 * Supplies the page size for requestPage and is handed to the loader in onLoad.
	 */
	private RankPagedList pageInfo = new RankPagedList();

	/**
	 * Read from the 3002 state in onLoad; both stay null when no state was stored, and a null
	 * leaderboardId keeps either panel layout from being shown.
	 */
	private String uin, leaderboardId;

	// replaces each entry's display name with the resolved one
	static ExtendedPagedResult resolveDisplayNames(ExtendedPagedResult result)
	{
		// A null result or a null item list comes back unchanged; otherwise entries are changed in
		// place and the same object is returned, and each item must be an NdUserRankInfo or the
		// cast fails.
		if (result != null) {
			List list = result.getItems();
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					NdUserRankInfo info = (NdUserRankInfo)list.get(i);
					// The resolver gets the user id and the current name, and its result becomes
					// the stored name.
					info.setUserName(DisplayNameResolver.resolve(info.getUserId(), info.getUserName()));
				}
			}
		}
		return result;
	}

	@Override
	public void bindItem(ListItemTag tag, Object data)
	{
		NdUserRankInfo fRank = (NdUserRankInfo)data;
		((LeaderboardItemHolder)tag).bindRank(fRank);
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
	public ListItemTag createItemHolder(View view)
	{
		return new LeaderboardItemHolder((NdLeaderBoardListItem)view);
	}

	@Override
	public View createItemView(LayoutInflater vi)
	{
		NdLeaderBoardListItem view = (NdLeaderBoardListItem)vi.inflate(LayoutIds.leaderboardItem, null);
		return view;
	}

	@Override
	public void hideView(View view)
	{
		((NdListBlankView)view).showPrimaryText(0);
	}

	/**
	 * The keys set here must match the ones onLoad reads under state 3002.
	 */
	static public void sendLeaderboardRequest(String name, String user)
	{
		FrameState leaderboardState = new FrameState(3002);
		leaderboardState.setAttribute("NdLeaderBoardSwitcherView_LeaderboardId", name);
		leaderboardState.setAttribute("NdLeaderBoardSwitcherView_Uin", user);
		// The frame reads this state back only on its first load.
		NavigationManager.showCategory(109, leaderboardState);
	}

	@Override
	public void onItemClick(Object data, ListItemTag tag)
	{
		NdUserRankInfo rankUser = (NdUserRankInfo)data;
		PlatformApi.getInstance();
		// Clicks do nothing for logged-out users; otherwise the entry's user id goes to the friend
		// handler.
		if (PlatformApi.isLoggedIn()) {
			FriendClickHandler.onFriendClick(rankUser.getUserId());
		}
	}

	public void clearList()
	{
		listController.setShareContent((String)null);
		// Before the loader has an adapter, the list's empty view is reset directly; it must be a
		// ViewGroup whose first child is an NdListBlankView.
		if (!loader.hasAdapter()) {
			ViewGroup emptyView = (ViewGroup)listView.getEmptyView();
			NdListBlankView view = (NdListBlankView) emptyView.getChildAt(0);
			view.showPrimaryText(0);
		}
		// The panel shows its empty state before the loader refreshes.
		listController.showEmptyState();
		loader.refresh();
	}

	@Override
	public void requestPage(int pageIndex)
	{
		PlatformApi.getInstance();
		final LeaderboardPageCallback callback = new LeaderboardPageCallback(this);
		registerPending(callback);
		NdPagination page = new NdPagination();
		// The server page index is one-based: loader page 0 is sent as 1, page 2 as 3.
		page.setPageIndex(pageIndex + 1);
		page.setPageSize(pageInfo.getPageSize());
		// Mode and option come from the panel's current selection, so each page follows what the
		// user picked.
		PlatformApi.requestPagedQuery(page, leaderboardId, uin,	listController.getSelectedMode(), listController.getSelectedOption(), this.getContext(), callback);
	}

	@Override
	public void setFooterLoading(View footer, boolean isLoading)
	{
		((NdListViewFooter)footer).setLoading(isLoading);
	}

	@Override
	public void showPlaceholder(ListItemTag tag)
	{
		((LeaderboardItemHolder)tag).clear();
	}

	@Override
	public void showView(View view)
	{
		((NdListBlankView)view).showSecondaryText(StringIds.leaderboardEmpty);
	}

	@Override
	public void onItemLoaded(int appId, Object data)
	{
		ExtendedPagedResult response = (ExtendedPagedResult)data;
		// A null response still updates the panel, with no entry and index 0.
		if (response == null) {
			listController.showRankInfo(appId, null, 0);
		} else {
			listController.showRankInfo(appId, (NdUserRankInfo)response.getExtra(),	response.getIndex());
		}
	}

	@Override
	protected void onBeforeCreateView()
	{
		showTitleBar = false;
		showBackButton = false;
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showTitleBar = true;
		showBottomBar = false;
	}

	@Override
	protected View createContentView(LayoutInflater inflater)
	{
		// The self-rank view is inflated here, before onViewCreated, so createHeaderView and
		// bindMainViews have it.
		selfView = inflater.inflate(LayoutIds.leaderboardHeader, null);
		final int viewId = LayoutIds.leaderboard;
		return inflater.inflate(viewId, null);
	}

	@Override
	public View createHeaderView(LayoutInflater vi)
	{
		// Returns the view inflated in createContentView, so it is null if asked for before that.
		return selfView;
	}

	@Override
	public NdFrameInnerContent openContent(int mode)
	{
		// The layout is picked again on each open, so an orientation change between opens switches
		// panels.
		if (NavigationManager.isLandscape()) {
			showHeaderView();
		} else {
			showFooterView();
		}
		return super.openContent(mode);
	}

	@Override
	protected void onLoad(boolean isFirstTime, int displayMode)
	{
		if (isFirstTime) {
			FrameState leaderboardState = NavigationManager.getCallback(3002);
			if (leaderboardState != null) {
				leaderboardId = (String)leaderboardState
						.getAttribute("NdLeaderBoardSwitcherView_LeaderboardId");
				uin = (String)leaderboardState
						.getAttribute("NdLeaderBoardSwitcherView_Uin");
			}
			// The state is removed whether or not it was present.
			NavigationManager.removeCallbackById(3002);
			listController.setListener(this);
			PlatformApi.getInstance();
			boolean isLogined = PlatformApi.isLoggedIn();
			PlatformApi.getInstance();
			String ownUin = PlatformApi.getUin();
			// another user's board cannot be edited
			if (!isLogined || (uin != null && !uin.equals(ownUin))) {
				listController.disableEditing();
			}
			listController.setContainer(emptyContainer);
			listController.setEmptyView(blankView);
			listController.bindMainViews(selfView);
			loader.setHeaderCallback(this);
			loader.init(this.getContext(), listView, this, pageInfo);
			// The leaderboard id doubles as the share title.
			listController.setShareTitle(leaderboardId);

			if (NavigationManager.isLandscape()) {
				showHeaderView();
			} else {
				showFooterView();
			}
			loader.setupListView();
		}
	}

	private void showHeaderView()
	{
		// Without a leaderboard id, neither layout is inflated or shown.
		if (leaderboardId != null) {
			// Inflated and bound to the panel once; later calls only switch the panel to it.
			if (loadingHeader == null) {
				LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				loadingHeader = inflater.inflate(LayoutIds.leaderboardLandscape, null);
				listController.bindPrimaryViews(loadingHeader);
			}
			listController.showPrimaryLayout();
		}
	}

	private void showFooterView()
	{
		if (leaderboardId != null) {
			if (errorFooter == null) {
				LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				errorFooter = inflater.inflate(LayoutIds.leaderboardPortrait, null);
				listController.bindSecondaryViews(errorFooter);
			}
			listController.showSecondaryLayout();
		}
	}

	@Override
	protected void onViewCreated(View v)
	{
		// These lookups must run before onLoad, which hands the views to the panel and loader.
		emptyContainer = (ViewGroup)v
				.findViewById(ResIds.leaderboardContainer);
		listView = (ListView)v.findViewById(ResIds.leaderboardListView);
		blankView=v.findViewById(ResIds.leaderboardBlank);
	}

}
