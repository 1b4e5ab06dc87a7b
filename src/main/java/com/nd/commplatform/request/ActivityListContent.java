/*
 * Shows an activity's user header above a list of its entries. open passes an ActivityListNode
 * under state id 3018 and category 124. onLoad reads and removes it, binds the header, builds an
 * ActivityListController over the list view, and posts a ShowListRunnable that later calls the
 * controller's setup.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.uap.widget.NdActivityUserView;
import com.nd.commplatform.widget.NdFrameInnerContent;

//活动的列表

public final class ActivityListContent extends NdFrameInnerContent {
	
	private ActivityUserViewHolder presenter;
	private ActivityListNode addresser;
	/**
	 * Package-visible so ShowListRunnable can reach the controller; it is assigned in onLoad
	 * before the runnable is posted.
	 */
	ActivityListController adapter;
	
	private ListView listView;
	private NdActivityUserView userView;
	
	public ActivityListContent(Context context) {
		super(context);
	}
	
	public static void open(ActivityNode node) {
		// The node is passed under id 3018 and removed in onLoad after it is read.
		FrameState fState = new FrameState(3018);
		fState.setAttribute("NdActivityAddresser", node);
		NavigationManager.showCategory(124, fState);
	}
	
	@Override
	protected View createContentView(LayoutInflater layoutinflater) {
		return layoutinflater.inflate(LayoutIds.activity_list, null);
	}

	@Override
	protected void onBeforeCreateView() {
		Context context = super.getContext();
		showBackButton = true;
		showTitleBar = true;
		contentTitle = context.getString(StringIds.activity_title);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBottomBar = false;
	}

	@Override
	protected void onViewCreated(View view) {
		userView = (NdActivityUserView) findViewById(ResIds.activity_user);
		listView = (ListView) findViewById(ResIds.list_activity);
	}
	
	@Override
	protected void onLoad(boolean isShowed, int screenState) {
		if( isShowed ){
			FrameState fState = NavigationManager.getCallback(3018);
			if( fState != null ){
				// The stored node must be an ActivityListNode; open accepts any ActivityNode, so
				// another subclass fails this cast.
				addresser = (ActivityListNode) fState.getAttribute("NdActivityAddresser");
			}
			NavigationManager.removeCallbackById(3018);
			
			if( addresser != null ){
				presenter = new ActivityUserViewHolder(userView, addresser.getUser());
				presenter.bind();
				adapter = new ActivityListController(this, listView, addresser);
				// post queues setup on the view's message queue, so it runs after onLoad returns
				// rather than inside it.
				post(new ShowListRunnable(this));
			}
		}
	}
}
