/*
 * Shows a paged list of friends to invite and tracks which ones the user selects. postInviteEvent
 * passes an invite description and an app id through a navigation message. onLoad reads and
 * removes that message before a LoadMoreListController builds the list and requests pages through
 * InvitePageCallback. Selections live in a SparseArray keyed by each friend's user-name hash, and
 * row taps update it. Whenever the selection goes from empty to non-empty or back, the right
 * title-bar button is shown or hidden. toSelectionPageList turns a page of friend records into
 * selectable entries, and getSelectedFriends returns the current picks.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdInviteFriendListItem;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendListView extends NdFrameInnerContent implements ListItemBinder {
	
	/**
	 * Selected entries, keyed by the hash code of each friend's user name.
	 */
	SparseArray selectedFriends;
	/**
	 * Read from the navigation message in onLoad; if no message arrives, the previous value is
	 * kept.
	 */
	String inviteDesc;
	private int appId;
	private RankPagedList paginator = new RankPagedList();
	LoadMoreListController loader = new LoadMoreListController();
	TextView emptyText;
	private ListView listView;
	
	public InviteFriendListView(Context context) {
		super(context);
		selectedFriends = new SparseArray();
		appId = PlatformApi.getInstance().getAppId();
	}
	
	public InviteFriendListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedFriends = new SparseArray();
		appId = PlatformApi.getInstance().getAppId();
	}

	// Copies the page and wraps every friend into a selectable entry
	static PagedResult toSelectionPageList(PagedResult source) {
		PagedResult result;
		// A null page maps to null; a page with null items gives a result with pagination and
		// index copied but no items set.
		if (source == null) {
			result = null;
		} else {
			result = new PagedResult();
			result.setPagination(source.getPagination());
			result.setIndex(source.getIndex());
			List friends = source.getItems();
			if (friends != null) {
				ArrayList selections = new ArrayList();
				int size = friends.size();
				for (int i = 0; i < size; i++) {
					NdFriendUserInfo friend = (NdFriendUserInfo)friends.get(i);
					NdBaseUserInfo userInfo = friend.getUserInfo();
					// The friend's own user info is changed in place: its nickname becomes the
					// name DisplayNameResolver picks from the user name and nickname.
					userInfo.setNickName(DisplayNameResolver.resolve(userInfo.getUserName(), userInfo.getNickName()));
					selections.add(new FriendSelection(friend));
				}
				result.setItems(selections);
			}
		}
		return result;
	}

	public static void postInviteEvent(String inviteDesc, int appId) {
		FrameState msg = new FrameState(117);
		msg.setAttribute("inviteDesc",inviteDesc);
		msg.setAttribute("app", Integer.valueOf(appId));
		NavigationManager.showCategory(3008, msg);
	}

	static void showEmptyText(InviteFriendListView view) {
		// Only a GONE view is made visible; an INVISIBLE one is left as it is.
		if (view.emptyText.getVisibility() == View.GONE) {
			view.emptyText.setVisibility(View.VISIBLE);
		}
	}

	static List getSelectedFriends(InviteFriendListView view) {
		// SparseArray keeps its keys sorted, so the list follows ascending hash order, not the
		// order of selection.
		List list = new ArrayList();
		int size = view.selectedFriends.size();
		for (int i = 0; i < size; i++) {
			list.add((FriendSelection)view.selectedFriends.valueAt(i));
		}
		return list;
	}
	
	// Implemented ListItemBinder
	
	@Override
	public void setFooterLoading(View footer, boolean isLoading) {
		((NdListViewFooter)footer).setLoading(isLoading);
	}

	@Override
	public void showPlaceholder(ListItemTag itemHolder) {
		((InviteItemHolder)itemHolder).clear();
	}
	
	@Override
	public void bindItem(ListItemTag itemHolder, Object item) {
		FriendSelection fs = (FriendSelection)item;
		((InviteItemHolder)itemHolder).bind(fs);
	}
	
	@Override
	public void onItemClick(Object item, ListItemTag itemHolder) {
		FriendSelection fs = (FriendSelection)item;
		// With ten selected, tapping an enabled, unselected friend only shows a message, while
		// tapping an already selected one still goes through so it can be deselected.
		if (!fs.isDisabled() && !fs.isSelected() &&
				selectedFriends.size() >= 10) {
			ErrorHandler.showMessage(getContext(), StringIds.cK);
		} else if (((InviteItemHolder)itemHolder).onInviteClick()) {
			// Keying on the user name's hash sends the same friend to the same slot on select and
			// on deselect.
			int uin = fs.friend.getUserInfo().getUserName().hashCode();
			
			if (fs.isSelected()) {
				selectedFriends.put(uin, fs);
			} else {
				selectedFriends.remove(uin);
			}
			
			// The right button shows while at least one friend is selected.
			updateEmptyHint(selectedFriends.size() > 0);
		}
	}
	
	// Overrided NdFrameInnerContent
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.ag, null);
	}

	@Override
	protected void onBeforeCreateView() {
		Context context = super.getContext();
		showTitleBar = true;
		showBackButton = true;
		contentTitle = context.getString(StringIds.cF);
		showRightButton = false;
		reloadOnShow = true;
		refreshEnabled = false;
	}

	@Override
	protected void onViewCreated(View view) {
		listView = (ListView)view.findViewById(ResIds.fH);
		emptyText = (TextView)view.findViewById(ResIds.cR);
	}

	@Override
	protected void onLoad(boolean show, int action) {
		if (show) {
			// With no message, inviteDesc and appId keep their previous values.
			FrameState msg = NavigationManager.getCallback(117);
			if (msg != null) {
				inviteDesc = (String)msg.getAttribute("inviteDesc");
				
				Integer app = (Integer)msg.getAttribute("app");
				if (app != null) {
					appId = app.intValue();
				}
			}
			// Removed after reading, so one message feeds one load.
			NavigationManager.removeCallbackById(117);
			
			loader.init(super.getContext(), listView, this, paginator);
			loader.setupListView();
		} else {
			// On return, a single disabled entry among the selections clears all of them and hides
			// the right button; the loop stops at the first one it finds.
			int oldSize = selectedFriends.size();
			
			for (int i = 0; i < oldSize; i++) {
				FriendSelection fs = (FriendSelection)selectedFriends.valueAt(i);
				if (fs.isDisabled()) {
					selectedFriends.clear();
					updateEmptyHint(false);
					break;
				}
			}
			// Rows are redrawn against the current data.
			loader.notifyDataChanged();
		}
	}
	
	@Override
	public View createItemView(LayoutInflater inflater) {
		return (NdInviteFriendListItem)inflater.inflate(LayoutIds.ah, null);
	}

	@Override
	public ListItemTag createItemHolder(View view) {
		return new InviteItemHolder((NdInviteFriendListItem)view, new InviteItemCallback(this));
	}
	
	@Override
	public void requestPage(int pageIndex) {
		PlatformApi.getInstance();
		ResponseHandler handler = new InvitePageCallback(this);
		registerPending(handler);
		NdPagination pagination = new NdPagination();
		// Controller page 0 is requested as page 1.
		pagination.setPageIndex(pageIndex + 1);
		pagination.setPageSize(paginator.getPageSize());
		PlatformApi.requestByYear(pagination, appId, super.getContext(), handler);
	}
	
	@Override
	public View createEmptyView(LayoutInflater inflater) {
		return (NdListBlankView)inflater.inflate(LayoutIds.M, null);
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		return (NdListViewFooter)inflater.inflate(LayoutIds.al, null);
	}

	@Override
	public void hideView(View emptyView) {
		((NdListBlankView) emptyView).showPrimaryText(0);
	}

	@Override
	public void showView(View emptyView) {
		((NdListBlankView) emptyView).showSecondaryText(StringIds.fC);
	}
	
	private void updateEmptyHint(boolean shouldShow) {
		// Acts only on a change, so repeated calls with the same state do nothing.
		if (showRightButton != shouldShow) {
			showRightButton = shouldShow;
			
			if (showRightButton) {
				// Text and listener are set only when showing; hiding just flips the flag.
				rightButtonText = this.getContext().getString(StringIds.cH);
				rightButtonListener = new EmptyActionListener(this);
			}
			// Called after the button fields change, so the host can apply them.
			requestHostAction();
		}
	}
	
}
