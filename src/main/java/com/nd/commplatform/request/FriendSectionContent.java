/*
 * Friends home page shown inside the frame. Before the view is built it sets a title, a right-hand
 * close button and a bottom bar, with no back button. It then inflates a friend-section panel and
 * routes panel selections back through itself. On each shown load it resets the panel, subscribes
 * a listener with PlatformApi and registers itself as its own close listener. That registration
 * lets onEvent unsubscribe on event 1 and refresh the panel. showFriends is the static entry that
 * pushes an item array into the panel.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.friend.NdFriendSectionPanel;
import com.nd.commplatform.widget.CacheEventListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class FriendSectionContent extends NdFrameInnerContent implements CacheEventListener {

	NdFriendSectionPanel friendPanel;

	private FriendListObserver friendListener;

	public FriendSectionContent(Context context, AttributeSet set) {
		super(context, set);
	}

	public FriendSectionContent(Context context) {
		super(context);
	}

	/**
	 * Static, so package classes can push items without holding the panel. It needs
	 * createContentView to have run first, because friendPanel is null until then.
	 */
	static void showFriends(FriendSectionContent content, ExtendedUserInfo[] items) {
		content.friendPanel.setItems(items);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		friendPanel = (NdFriendSectionPanel) inflater.inflate(LayoutIds.Y, null);
		return friendPanel;
	}

	@Override
	protected void onBeforeCreateView() {
		Context context = super.getContext();
		
		showTitleBar = true;
		showBackButton = false;
		contentTitle = context.getString(StringIds.cx);
		showRightButton = true;
		rightButtonText = context.getString(StringIds.ef);
		// The right button closes this panel, since the page shows no back button.
		rightButtonListener = new ClosePanelListener(this);
		showBottomBar = true;
		fullscreen = false;

	}

	@Override
	protected void onViewCreated(View view) {
		// Selections in the panel are routed back through this content.
		friendPanel.setSelectListener(new FriendSelectListener2(this));
		setBackgroundResource(ColorIds.A);
	}

	@Override
	protected void onLoad(boolean show, int id) {
		if(show) {
			friendPanel.reset();
			
			friendListener = new FriendListCallback5(this);
			// Stays registered for the list's updates until event 1 (the page closes) removes it.
			PlatformApi.getInstance().addListener(friendListener);
			// Registering this page as its close listener is what lets onEvent run and remove the
			// subscription.
			setCloseListener(this);
		}
	}

	@Override
	public void onEvent(int eventCode) {
		// Only event 1 unsubscribes, and the listener is removed only if one was created. Every
		// event, including 1, refreshes the panel once it exists.
		if(friendListener != null
				&& 1 == eventCode) {
			PlatformApi.getInstance().removeListener(friendListener);
		}
		if(friendPanel != null) {
			friendPanel.refresh();
		}
	}
	
	/**
	 * 好友首页
	 */
	public static void openFriendsPage() {
		// Opens category 114 without a FrameState, because the page needs no input data.
		NavigationManager.showCategory(114, null);
	}
}
