/*
 * Lists the rank categories of one app for a user, and tapping one opens that leaderboard for the
 * same user. sendRankRequest stores the uin and app id in a FrameState under 3008 and opens
 * category 108. onLoad reads them back once, falling back to the logged-in user's uin and the
 * platform's app id, and then sets up the LoadMoreListController, which fetches through
 * requestPage. When the user is logged in, onBeforeCreateView also sends the records of a
 * LeaderboardCache to the server with a RankLoadCallback that keeps the cache.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdRankInfo;
import com.nd.commplatform.widget.NdCategoryPlusImageItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;

import java.util.List;

public class RankListFrame extends NdFrameInnerContent implements ListItemBinder {

	public RankListFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		// appId starts as the platform's own id; onLoad may replace it with one passed by
		// the caller.
		PlatformApi.getInstance();
		appId = PlatformApi.getAppId();
	}

	public RankListFrame(Context context) {
		super(context);
		PlatformApi.getInstance();
		appId = PlatformApi.getAppId();
	}

	private ListView listView;

	private String uin;

	/**
	 * Reset in onLoad, so the value set by the constructors only lasts until the first load.
	 */
	private int appId;

	@Override
	public void bindItem(ListItemTag tag, Object data)
	{
		NdRankInfo item = (NdRankInfo)data;
		((RankItemHolder)tag).bindRank(item);
	}

	@Override
	public View createEmptyView(LayoutInflater vi)
	{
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
		return new RankItemHolder((NdCategoryPlusImageItem)view);
	}

	@Override
	public View createItemView(LayoutInflater vi)
	{
		NdCategoryPlusImageItem view = (NdCategoryPlusImageItem)vi.inflate(LayoutIds.rankItem, null);
		return view;
	}

	@Override
	public void hideView(View view)
	{
		((NdListBlankView)view).showPrimaryText(0);
	}

	/**
	 * Hands the user and app to the frame through a state stored under 3008 and opens category
	 * 108; onLoad reads the state back once.
	 */
	static public void sendRankRequest(String fpurl, int appId)
	{
		FrameState rankState = new FrameState(3008);
		// The keys "Uin" and "App" must match the ones onLoad reads.
		rankState.setAttribute("Uin", fpurl);
		// Autoboxed to Integer, which onLoad casts back.
		rankState.setAttribute("App", appId);
		NavigationManager.showCategory(108, rankState);
	}

	@Override
	public void onItemClick(Object data, ListItemTag tag)
	{
		NdRankInfo item = (NdRankInfo)data;
		// The rank name is passed as the leaderboard id along with this frame's uin, so
		// LeaderboardFrame turns editing off when that uin is not the logged-in user's.
		LeaderboardFrame.sendLeaderboardRequest(item.getName(), uin);
	}

	@Override
	public void requestPage(int pageIndex)
	{
		PlatformApi.getInstance();
		final RankPageCallback callback = new RankPageCallback(this);
		registerPending(callback);
		NdPagination page = new NdPagination();
		page.setPageIndex(pageIndex + 1);
		page.setPageSize(pageInfo.getPageSize());
		// The request is keyed by appId alone.
		PlatformApi.requestByIdOnly(appId, this.getContext(), callback);
	}

	@Override
	public void setFooterLoading(View footer, boolean isLoading)
	{
		((NdListViewFooter)footer).setLoading(isLoading);
	}

	@Override
	public void showPlaceholder(ListItemTag tag)
	{
		((RankItemHolder)tag).clear();
	}

	@Override
	public void showView(View view)
	{
		((NdListBlankView)view).showSecondaryText(StringIds.rankEmpty);
	}

	@Override
	protected void onBeforeCreateView()
	{
		PlatformApi.getInstance();
		// Only logged-in users send the cached records, and this request goes out before the title
		// settings are made.
		if (PlatformApi.isLoggedIn()) {
			LeaderboardCache cache = new LeaderboardCache(this.getContext());
			List records = cache.toRecords();
			final RankLoadCallback callback = new RankLoadCallback(this, cache);
			registerPending(callback);
			PlatformApi.getInstance();
			PlatformApi.requestByListOnly(records, this.getContext(), callback);
		}

		final Context context = this.getContext();
		showTitleBar = true;
		showBackButton = true;
		contentTitle = context.getString(StringIds.rankTitle);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showTitleBar = true;
		showBottomBar = false;
	}

	@Override
	protected View createContentView(LayoutInflater inflater)
	{
		final int viewId = LayoutIds.rankList;
		return inflater.inflate(viewId, null);
	}

	@Override
	protected void onLoad(boolean isFirstTime, int displayMode)
	{
		if (isFirstTime) {
			FrameState rankFrame = NavigationManager.getCallback(3008);
			if (rankFrame != null) {
				uin = (String)rankFrame.getAttribute("Uin");
			}
			// without a passed state or uin, show the current user's ranks
			if (rankFrame == null || uin == null) {
				PlatformApi.getInstance();
				uin = PlatformApi.getUin();
			}
			// Example: sendRankRequest(u, 7) leaves appId 7; a state without "App" falls back to
			// the platform id, as does having no state at all.
			if (rankFrame != null) {
				Integer newAppId = (Integer)rankFrame.getAttribute("App");
				if (newAppId != null) {
					appId = newAppId;
				} else {
					PlatformApi.getInstance();
					appId = PlatformApi.getAppId();
				}
			} else {
				PlatformApi.getInstance();
				appId = PlatformApi.getAppId();
			}
			// Removed whether or not a state was found.
			NavigationManager.removeCallbackById(3008);
			// Needs listView from onViewCreated and the settled appId and uin, so it runs after both.
			loader.init(super.getContext(), listView, this, pageInfo);
			loader.setupListView();
		}
	}

	LoadMoreListController loader = new LoadMoreListController();
	/**
	 * Built with 100, unlike the no-argument RankPagedList the other frames use.
	 */
	private RankPagedList pageInfo = new RankPagedList(100);

	@Override
	protected void onViewCreated(View view)
	{
		// Looked up through the frame itself, not through the passed view.
		listView = (ListView)findViewById(ResIds.rankListView);
	}

}
