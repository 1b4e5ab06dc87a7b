/*
 * Shows a paged product list for one app and category, under a header row that displays the user's
 * currency balance. When the page is shown, onLoad reads the app id, category, feed type and
 * package id from a navigation message and loads currency info through UserDataCache. When onLoad
 * runs without show, it refreshes the header from the cached balance and redraws the list. Static
 * helpers take the view as an argument to wire up the LoadMoreListController, request the balance,
 * toggle the blank view and show server messages. Rows are bound with the balance's currency, so
 * userInfo has to be set before any row is bound or tapped.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;
import com.nd.commplatform.widget.goods.NdGoodsListItem;

public class GoodsListView extends NdFrameInnerContent implements ListHeaderCallback, ListItemBinder {
	
	private String cateId;
	private int packageId;
	/**
	 * Binder for the header row, rebuilt by bindHeaderItem whenever a header view is passed in.
	 */
	UserItemBinder itemBinder;
	ListView listView;
	NdListBlankView blankView;
	LoadMoreListController listHelper = new LoadMoreListController();
	RankPagedList paginator = new RankPagedList();
	/**
	 * Currency balance shown in the header; its currency is passed to every product row and to
	 * every purchase.
	 */
	CurrencyBalance userInfo;
	/**
	 * Stays 0 unless the navigation message carries an appId.
	 */
	int appId = 0;
	private int feedType = 0;
	
	public GoodsListView(Context context) {
		super(context);
	}
	
	public GoodsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static void hideBlankView(GoodsListView view) {
		if (view.blankView != null) {
			view.blankView.setVisibility(View.INVISIBLE);
		}
	}

	static void showMessageDialog(GoodsListView view, String message) {
		// The dialog is shown only when updateCachedKey returns false for this message text.
		if (!UserDataCache.getInstance().updateCachedKey(message)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			// Line breaks are flattened before the message is shown
			builder.setMessage(message.replace('\n', ' ').replace('\r', '\ufeff'));
			builder.setPositiveButton(StringIds.kD, new DismissClickListener(view));
			builder.setCancelable(true);
			builder.show();
		}
	}

	static void showBlankView(GoodsListView view, boolean show) {
		if (view.blankView != null) {
			// Detaching the list's own empty view leaves the blank view's visibility to this
			// method alone.
			view.listView.setEmptyView(null);
			if (!show) {
				view.blankView.setVisibility(View.INVISIBLE);
			} else {
				// The cast requires RelativeLayout params; if the view has no params yet, nothing
				// is shown.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.blankView.getLayoutParams();
				if (params != null) {
					view.blankView.setVisibility(View.VISIBLE);
					view.blankView.showSecondaryText(StringIds.mc);
					// The same params are set back and the view is invalidated, so it lays out and
					// redraws with its new text.
					view.blankView.setLayoutParams(params);
					view.blankView.invalidate();
				}
			}
		}
	}

	private void bindHeaderItem(NdUserListItem userListItem) {
		// A non-null view always gets a fresh binder; null reuses the existing binder and builds
		// one around null only when none exists yet.
		if (userListItem != null || itemBinder == null) {
			itemBinder = new UserItemBinder(
					userListItem, new InfoTextProvider(this));
		}
		// Binds whatever userInfo holds at this moment, with the avatar option off.
		itemBinder.bindWithAvatarOption(userInfo, false);
	}

	/**
	 * Registers this view as header callback, binder and page source on listHelper, sharing one
	 * paginator, then builds the list.
	 */
	static void setupList(GoodsListView view) {
		view.listHelper.setHeaderCallback(view);
		view.listHelper.init(view.getSuperContext(), view.listView, view, view.paginator);
		view.listHelper.setupListView();
	}

	/**
	 * The callback is registered as pending and the load depth is raised before the balance is
	 * requested.
	 */
	static void requestBalance(GoodsListView view) {
		CurrencyInfoCallback callback = new CurrencyInfoCallback(view);
		view.registerPending(callback);
		view.adjustLoadDepth(true);
		PlatformApi.getInstance();
		PlatformApi.requestBalance(view.getContext(), callback);
	}
	
	// Override NdFrameInnerContent
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.bA, null);
	}

	@Override
	protected void onBeforeCreateView() {
		Context context = super.getContext();
		showTitleBar = true;
		showBackButton = true;
		contentTitle = context.getString(StringIds.mb);
		showRightButton = false;
		reloadOnShow = false;
		refreshEnabled = false;
	}

	@Override
	protected void onViewCreated(View view) {
		// listView is set only here, so setupList and showBlankView need the content view to exist
		// first.
		listView = (ListView)view.findViewById(ResIds.ig);
	}

	@Override
	public void onItemLoaded(int index, Object item) {
		// do nothing
	}

	@Override
	protected void onLoad(boolean show, int action) {
		if (show) {
			// 获取其他页面回调给当前页面的对象
			FrameState msg = NavigationManager.getCallback(7060);
			// Each attribute is optional: a missing one keeps the field's current value, except
			// cateId, which becomes null.
			if (msg != null) {
				Integer appId = (Integer)msg.getAttribute("appId");
				if (appId != null) {
					this.appId = appId.intValue();
				}
				
				cateId = (String)msg.getAttribute("cateId");
				
				Integer fType = (Integer)msg.getAttribute("feedType");
				if (fType != null) {
					feedType = fType.intValue();
				}
				
				Integer packValue = (Integer)msg.getAttribute("packageId");
				if (packValue != null) {
					packageId = packValue.intValue();
				}
			}
			// Removed after reading, so one message feeds one load.
			NavigationManager.removeCallbackById(7060);
			ResponseHandler handler = new CurrencyInfoCallback(this);
			// Load depth is raised and the handler registered before the currency request starts.
			adjustLoadDepth(true);
			registerPending(handler);
			UserDataCache.getInstance().loadCurrencyInfo(getContext(), handler);
		} else {
			// Without show, a cached balance replaces userInfo; if none is cached, the old value
			// stays.
			CurrencyBalance result = UserDataCache.getInstance().getCurrencyInfo();
			if (result != null) {
				userInfo = result;
			}
			// Null reuses the current header binder, so only its data is refreshed.
			bindHeaderItem(null);
			listHelper.notifyDataChanged();
		}
	}
	
	// Implements ListItemBinder
	
	@Override
	public void setFooterLoading(View view, boolean isLoading) {
		((NdListViewFooter)view).setLoading(isLoading);
	}
	
	@Override
	public void showPlaceholder(ListItemTag tag) {
		((GoodsListItemBinder)tag).reset();
	}

	@Override
	public void bindItem(ListItemTag tag, Object item) {
		// Throws NullPointerException if userInfo is still null, since every row needs its
		// currency.
		NdProductInfo pro = (NdProductInfo)item;
		((GoodsListItemBinder)tag).bind(pro, userInfo.getCurrency());
	}
	
	@Override
	public void onItemClick(Object item, ListItemTag tag) {
		NdProductInfo pro = (NdProductInfo)item;
		ProductPurchaseView.startPurchase(appId, pro, userInfo.getCurrency());
	}

	@Override
	public View createHeaderView(LayoutInflater inflater) {
		RelativeLayout view = new RelativeLayout(getContext());
		NdUserListItem header = (NdUserListItem)inflater.inflate(LayoutIds.bk, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Margins scale with screen density: at density 1.5 the top and bottom margins are 30
		// pixels each.
		int margin = (int)(20 * dm.density);
		params.topMargin = margin;
		params.bottomMargin = margin;
		
		view.addView(header, params);
		header.setBackgroundResource(DrawableIds.r);
		// Passing the new header makes bindHeaderItem build a binder around it.
		bindHeaderItem(header);
		return view;
	}

	@Override
	public View createFooterView(LayoutInflater inflater) {
		return (NdListViewFooter)inflater.inflate(LayoutIds.al, null);
	}

	@Override
	public View createItemView(LayoutInflater inflater) {
		return (NdGoodsListItem)inflater.inflate(LayoutIds.bB, null);
	}
	
	@Override
	public View createEmptyView(LayoutInflater inflater) {
		// Kept in blankView so the static helpers can show or hide it later.
		blankView = (NdListBlankView)inflater.inflate(LayoutIds.M,  null);
		return blankView;
	}
	
	@Override
	public ListItemTag createItemHolder(View view) {
		return new GoodsListItemBinder((NdGoodsListItem)view);
	}
	
	@Override
	public void requestPage(int pagePos) {
		PlatformApi.getInstance();
		ResponseHandler handler = new AccountCallback(this);
		registerPending(handler);
		NdPagination pagin = new NdPagination();
		// Controller page 0 is sent as page 1.
		pagin.setPageIndex(pagePos + 1);
		pagin.setPageSize(paginator.getPageSize());
		// The filters are the values read in onLoad, and cateId may be null.
		PlatformApi.requestQueryByPage(appId, cateId, feedType, packageId, pagin, getContext(), handler);
	}

	@Override
	public void hideView(View view) {
		((NdListBlankView)view).showPrimaryText(0);
	}

	@Override
	public void showView(View view) {
		((NdListBlankView)view).showSecondaryText(StringIds.mc);
	}

	/**
	 * Lets static helpers reach the base-class context, which a static method cannot reach through
	 * super.
	 */
	private Context getSuperContext() {
		return super.getContext();
	}
}
