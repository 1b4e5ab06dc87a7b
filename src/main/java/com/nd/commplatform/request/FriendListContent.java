/*
 * Friend picker for gifting a purchase. On first draw it wires a LoadMoreListController to the
 * list view, with this class as item binder and selection listener. requestPage ignores the page
 * number and answers with the whole friend list from PlatformApi as a single page. The right
 * button commits the selection through RefreshClickListener; onSelected then writes the first
 * friend's user name as "uin" into the 5002 callback state, where SubmitClickListener reads it,
 * and switches to category 1207. An empty list shows a no-friends text and hides the right button.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdPayFriendListItem;

import java.util.List;

/** 同玩好友购买 */
public final class FriendListContent extends NdFrameInnerContent implements
		SelectionListener2, ListItemBinder
{
	private ListView listView;
	
	/**
	 * Package-visible so RefreshClickListener can commit the selection.
	 */
	LoadMoreListController listController = new LoadMoreListController();
	private RankPagedList pager = new RankPagedList(100000);

	public FriendListContent( Context context )
	{
		super( context );
	}

	@Override
	protected final View createContentView( LayoutInflater layoutInflater )
	{
		View view = layoutInflater.inflate( LayoutIds.friendList, null, false );
		listView = (ListView) view.findViewById( ResIds.friendList );
		return view;
	}

	@Override
	protected final void onBeforeCreateView()
	{
		showLeftButton = true;
		allowBack = true;
		contentTitle = getContext().getString( StringIds.friendPayTitle );
		showRightButton = true;
		rightButtonText = getContext().getString( StringIds.confirmSelection );
		rightButtonListener = new RefreshClickListener( this );
		showBottomBar = false;
	}

	@Override
	protected final void onViewCreated( View v )
	{
	}

	@Override
	public final void setFooterLoading(View footer, boolean isLoading)
	{
		((NdListViewFooter)footer).setLoading( isLoading );
	}

	@Override
	public final void showPlaceholder( ListItemTag itemHolder )
	{
		// The holder comes from createItemHolder, which builds only PayFriendItemBinder, so the
		// cast holds.
		PayFriendItemBinder h = (PayFriendItemBinder) itemHolder;
		h.clear();
	}

	@Override
	public final void bindItem( ListItemTag listItemTag, Object listItemData )
	{
		ExtendedUserInfo info = (ExtendedUserInfo) listItemData;
		PayFriendItemBinder h = (PayFriendItemBinder) listItemTag;
		h.bind( info );
	}

	@Override
	public final void onItemClick( Object itemData, ListItemTag listItemTag )
	{			
	}

	@Override
	protected final void onLoad( boolean firstDraw, int trigger )
	{
		// The controller is set up on the first draw only; later loads leave it and its data in
		// place.
		if ( !firstDraw )
			return;
		listController.init( getContext(), listView, this, pager );
		listController.enableSelection( this );
		listController.setupListView();
	}

	@Override
	public final void onSelected( SelectedItem[] selectedItem )
	{
		// Only the first selected entry is used. A null or empty selection does nothing, and so
		// does a missing 5002 callback state.
		if ( selectedItem != null && selectedItem.length > 0 )
		{
		((ExtendedUserInfo) selectedItem[0].item).getUserName();
		String uinValue = ((ExtendedUserInfo) selectedItem[0].item).getUserName();
		
		FrameState callback = NavigationManager.getCallback( 5002 );
		if ( callback != null )
		{
			callback.setAttribute( "uin", uinValue );
			NavigationManager.showCategory( 1207, null );
		}
		}
	}

	@Override
	public final View createEmptyView( LayoutInflater layoutInflater )
	{
		return (NdListBlankView) layoutInflater.inflate(
				LayoutIds.listBlank, null );
	}

	@Override
	public final ListItemTag createItemHolder( View listItemView )
	{
			PayFriendItemBinder holder = new PayFriendItemBinder(
					(NdPayFriendListItem) listItemView, new FriendDataWrapper() );
		return holder;
	}

	@Override
	public final void requestPage(int pageNumber)
	{
		// One page holds every friend; e.g. 8 friends give page index 1, page size 8 and index 8.
		List<ExtendedUserInfo> list = PlatformApi.getInstance().getFriendList();
		PagedResult result = new PagedResult();
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex( 1 );
		pagination.setPageSize( list.size() );
		result.setPagination( pagination );
		result.setIndex( list.size() );
		result.setItems( list );
		// The result is reported straight back with code 0 inside requestPage, with no network
		// round trip.
		listController.onLoadResult( null, 0, (PagedResult) result );
	}

	@Override
	public final View createFooterView( LayoutInflater layoutInflater )
	{
		return (NdListViewFooter) layoutInflater.inflate(
				LayoutIds.listFooter, null );
	}

	@Override
	public final void hideView( View emptyView )
	{
		( (NdListBlankView) emptyView )
				.showPrimaryText( 0 );
	}

	@Override
	public final View createItemView( LayoutInflater layoutInflater )
	{
		return (NdPayFriendListItem) layoutInflater.inflate(
				LayoutIds.payFriendItem, null );
	}

	@Override
	public final void showView( View emptyView )
	{
		( (NdListBlankView) emptyView )
				.showSecondaryText( StringIds.noFriends );
		// With no friends there is nothing to select, so the confirm button is hidden before
		// requestHostAction is called.
		showRightButton = false;
		requestHostAction();
	}
}
