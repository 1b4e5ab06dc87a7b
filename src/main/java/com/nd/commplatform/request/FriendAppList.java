/*
 * Shows a paged list of apps tied to one user, with load-more paging driven by
 * LoadMoreListController. openAppList passes the user's uin and name through a FrameState. On
 * resume, onLoad takes them back, sets the title and starts the controller. The controller then
 * calls the ListItemBinder methods here to request pages, build and bind rows from ResponseEntry
 * data, and toggle the footer and the blank view. A tap on a row opens the app page for that row's
 * id.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.ResponseEntry;
import com.nd.commplatform.widget.NdAppListItem;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;

public class FriendAppList extends NdFrameInnerContent implements
		ListItemBinder {

	/**
	 * The controller calls back into this class through ListItemBinder, and pager supplies the
	 * page size used in each request.
	 */
	LoadMoreListController pageLoader = new LoadMoreListController();
	private RankPagedList pager = new RankPagedList();
	
	/**
	 * Stores uin and name under id 3005, which onLoad reads back after navigating to category
	 * 111.
	 */
	public static void openAppList(String uin, String nickName) {
		FrameState frame = new FrameState(3005);
		frame.setAttribute("Uin", uin);
		frame.setAttribute("Name", nickName);
		NavigationManager.showCategory(111, frame);
	}
	
	public FriendAppList(Context context) {
		super(context);
	}
	public FriendAppList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private ListView listView;
	private String uin;
	private String name;
	
	@Override
	protected final void onBeforeCreateView() {
		Context context = super.getContext();

		showTitleBar = true;
		allowBack = true;
		contentTitle = context.getString(StringIds.friendAppListTitle);
		rightButtonEnabled = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = true;
		useScrollView = false;
	}

	@Override
	protected final View createContentView(final LayoutInflater lf) {
		listView = (ListView) lf
				.inflate(LayoutIds.pagedListView, null);
		return listView;
	}

	@Override
	protected final void onViewCreated(final View v) {
	}

	@Override
	protected final void onLoad(boolean isResume, int opt) {
		// Only a resume reads the stored state and starts loading; other calls leave the list as
		// it is.
		if (isResume) {
			FrameState fs = NavigationManager
					.getCallback(3005);
			if (fs != null) {
				uin = (String) fs.getAttribute("Uin");
				name = (String) fs.getAttribute("Name");
			}
			// The stored state is removed after it is read. A later resume without a new
			// openAppList call keeps the uin and name already held in the fields.
			NavigationManager.removeCallbackById(3005);
			// With a name, the title comes from a format string; for example, name "abc" fills its
			// placeholder. Without a name, the plain title is used.
			if (name != null) {
				contentTitle = super.getContext().getString(StringIds.friendAppListTitleFormat);
				contentTitle = String.format(contentTitle, name);
			} else {
				contentTitle = super.getContext().getString(StringIds.friendAppListTitle);
			}
			requestHostAction();
			
			pageLoader.init(super.getContext(), listView, this, pager);
			// Without a uin the controller is initialised but no page is loaded, because every
			// request is made for that uin.
			if (uin != null) {
				pageLoader.setupListView();
			}
		}
	}
	
	@Override
	public final void requestPage(int pageNo) {
		PlatformApi.getInstance();
		ResultForwardCallback callback = new ResultForwardCallback(this);
		registerPending(callback);
		NdPagination info = new NdPagination();
		// The request index is pageNo plus one, so pageNo 0 asks for page index 1.
		info.setPageIndex(pageNo + 1);
		info.setPageSize(pager.getPageSize());		
		PlatformApi.requestPagedByName(uin, info, super.getContext(), callback);	
	}

	@Override
	public final View createEmptyView(LayoutInflater lf) {
		NdListBlankView emptyView = (NdListBlankView) lf
				.inflate(LayoutIds.listBlankView, null);
		return emptyView;
	}

	@Override
	public final void showView(View blankView) {
		((NdListBlankView) blankView)
				.showSecondaryText(StringIds.friendAppListEmpty);
	}

	@Override
	public final void hideView(View blankView) {
		((NdListBlankView) blankView).showPrimaryText(ColorIds.blankText);
	}

	@Override
	public final View createItemView(LayoutInflater lf) {
		NdAppListItem appItem = (NdAppListItem) lf.inflate(
				LayoutIds.appListItem, null);
		return appItem;
	}

	@Override
	public final ListItemTag createItemHolder(View view) {
		return new AppListItemHolder((NdAppListItem) view);
	}

	@Override
	public final void bindItem(ListItemTag holder, Object data) {
		ResponseEntry response = (ResponseEntry) data;
		AppListItemHolder appHolder = (AppListItemHolder) holder;
		appHolder.bind(response);
	}

	@Override
	public final void onItemClick(Object data, ListItemTag holder) {
		// The app id comes from the status field of the entry's result.
		int appId = ((ResponseEntry) data).getResult().getStatus();
		WebFrameContent.openAppPage(appId);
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
		((AppListItemHolder) holder).clear();
	}
}
