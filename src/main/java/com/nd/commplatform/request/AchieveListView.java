/*
 * Shows a paged list of achievement entries for one user and app inside a framed content page.
 * postAchieveEvent packs a user id and app id into a navigation message. When the page is shown,
 * onLoad reads and removes that message, then hands the ListView, this binder and a RankPagedList
 * to a LoadMoreListController. The controller calls back into the ListItemBinder methods here to
 * build rows, the footer and the empty view, to request pages and to bind or clear rows, and
 * requestPage answers through an AchievePageCallback. Tapping a row opens a detail page that
 * carries the entry and the current user id.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

public class AchieveListView extends NdFrameInnerContent implements
		ListItemBinder {
	private ListView listView;
	/**
	 * User id from the navigation message, null until onLoad finds one, and passed as it is to
	 * page requests and row clicks.
	 */
	private String uin;
	/**
	 * Starts as the platform's app id and is replaced by the app id from the navigation message
	 * when one is given.
	 */
	private int appId;
	private RankPagedList paginator = new RankPagedList();
	LoadMoreListController loader = new LoadMoreListController();

	public AchieveListView(Context context) {
		super(context);
		appId = PlatformApi.getInstance().getAppId();
	}

	public AchieveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appId = PlatformApi.getInstance().getAppId();
	}

	/**
	 * Arguments are passed under id 3007, the slot onLoad reads.
	 */
	public static void postAchieveEvent(String uin, int appId) {
		FrameState msg = new FrameState(3007);
		msg.setAttribute("Uin", uin);
		msg.setAttribute("App", Integer.valueOf(appId));
		NavigationManager.showCategory(106, msg);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		listView = (ListView) inflater.inflate(LayoutIds.am, null, false);
		return listView;
	}

	@Override
	protected void onBeforeCreateView() {
		Context context = super.getContext();
		showTitleBar = true;
		showBackButton = true;
		contentTitle = context.getString(StringIds.aG);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		reloadOnShow = true;
		refreshEnabled = false;
		useScrollView = false;
	}

	@Override
	protected void onViewCreated(View view) {
	}

	@Override
	public void setFooterLoading(View footer, boolean isLoading) {
		((NdListViewFooter) footer).setLoading(isLoading);
	}

	@Override
	public void showPlaceholder(ListItemTag tag) {
		// Placeholder rows get their background refreshed just like bound rows, then have their
		// content cleared.
		AppAchieveItemHolder holder = (AppAchieveItemHolder)tag;
		holder.updateBackground();
		holder.clear();
	}

	@Override
	public void bindItem(ListItemTag tag, Object item) {
		NdAppAchieveInfo obj = (NdAppAchieveInfo)item;
		AppAchieveItemHolder holder = (AppAchieveItemHolder)tag;
		holder.updateBackground();
		holder.bindWithAvatarOption(obj, false);
	}

	@Override
	public void onItemClick(Object item, ListItemTag tag) {
		NdAppAchieveInfo obj = (NdAppAchieveInfo)item;
		// The click carries the user id this list was opened for, not a value read from the entry.
		String uin = this.uin;
		FrameState msg = new FrameState(3003);
		msg.setAttribute("NdAppAchieveInfo", obj);
		msg.setAttribute("uin", uin);
		NavigationManager.showCategory(107, msg);
	}

	@Override
	protected void onLoad(boolean show, int action) {
		if (show) {
			// With no message, the previous uin and appId are kept; a message without an App value
			// falls back to the platform's app id.
			FrameState msg = NavigationManager.getCallback(3007);
			if (msg != null) {
				uin = (String)msg.getAttribute("Uin");
				
				Integer app = (Integer)msg.getAttribute("App");
				if (app != null) {
					appId = app.intValue();
				} else {
					appId = PlatformApi.getInstance().getAppId();
				}
			}
			// Removed once read, even when it was absent, so each message feeds only one load.
			NavigationManager.removeCallbackById(3007);
			// The controller shares the paginator whose page size requestPage reads.
			loader.init(super.getContext(), listView, this, paginator);
			loader.setupListView();
		}
	}

	@Override
	public View createEmptyView(LayoutInflater inflater) {
		return (NdListBlankView)inflater.inflate(LayoutIds.M, null);
	}

	@Override
	public ListItemTag createItemHolder(View view) {
		return new AppAchieveItemHolder((NdUserListItem)view,
				new AchieveItemCallback(this));
	}

	@Override
	public void requestPage(int pageIndex) {
		PlatformApi.getInstance();
		ResponseHandler handler = new AchievePageCallback(this);
		// The handler is registered as pending with the base frame before the request goes out.
		registerPending(handler);
		NdPagination pagination = new NdPagination();
		// Controller page numbers start at 0 and the request's start at 1: page 0 is sent as 1,
		// page 2 as 3.
		pagination.setPageIndex(pageIndex + 1);
		pagination.setPageSize(paginator.getPageSize());
		PlatformApi.requestByTypeAndName(pagination, appId, uin, super.getContext(), handler);
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		return (NdListViewFooter)inflater.inflate(LayoutIds.al, null);
	}

	@Override
	public void hideView(View emptyView) {
		((NdListBlankView) emptyView).showPrimaryText(ColorIds.m);
	}

	@Override
	public View createItemView(LayoutInflater inflater) {
		return (NdUserListItem)inflater.inflate(LayoutIds.bk, null);
	}

	@Override
	public void showView(View emptyView) {
		((NdListBlankView) emptyView).showSecondaryText(StringIds.fy);
	}
}
