/*
 * Shows a paged list of activity entries inside a framed screen with a back button and a fixed
 * title. The page implements ListItemBinder and hands itself to a LoadMoreListController,
 * supplying the list's views and holders, binding items and making a request for each page. Each
 * request carries a FriendListCallback2, which overlays cached user data on the entries, converts
 * them to ActivityNode items and gives them to the controller. Nothing is set up until onLoad is
 * called with its first argument true, which initialises the controller with the list view made in
 * createContentView.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.OrderInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserFangleExtItem;

import java.util.List;

public final class FriendListPage extends NdFrameInnerContent implements ListItemBinder {
    /**
     * Given the list view, this binder and the loader in onLoad; each FriendListCallback2 delivers
     * its page result here.
     */
    protected LoadMoreListController presenter = new LoadMoreListController();
    /**
     * Supplies the page size for every request and is handed to the controller at init.
     */
    private RankPagedList loader = new RankPagedList();
    /**
     * Set by createContentView; read in onLoad and by FriendListCallback2.
     */
    ListView listView;

    public FriendListPage(Context context) {
        super(context);
    }

    // Copies the cached user description and name onto each entry of the page
    static void fillCachedInfo(PagedResult result) {
        // A null result or a null item list is left alone, so such a response passes through
        // unchanged.
        if (result != null) {
            List list = result.getItems();
            if (list != null) {
                int size = list.size();
                PlatformApi.getInstance();
                for (int i = 0; i < size; i++) {
                    OrderInfo info = (OrderInfo) list.get(i);
                    // The entry's product id is the cache key; entries with no cached user keep
                    // their original fields.
                    ExtendedUserInfo userInfo = PlatformApi.getCachedEntry(info.getProductId());
                    if (userInfo != null) {
                        // The description is overwritten with the cached birthday value even when
                        // that value is null.
                        info.setDescription(userInfo.getBirthday());
                        String name = userInfo.getExtraInfo();
                        // Only a name with non-space text replaces the product name; for example "
                        // " trims to "" and the old name stays.
                        if (!(name == null || name.trim().equals(""))) {
                            info.setProductName(name);
                        }
                    }
                }
            }
        }
    }

    public static void logPageView() {
        // Opens navigation category 120 without any frame state.
        NavigationManager.showCategory(120, null);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        // Inflated without attaching to a parent; the same list is kept for the controller set up
        // in onLoad.
        this.listView = (ListView) inflater.inflate(LayoutIds.listView, null, false);
        return this.listView;
    }

    @Override
    protected final void onBeforeCreateView() {
        Context context = super.getContext();
        // Title bar with a back button and a fixed title string; the right button is switched off
        // and given no text or listener.
        this.showTitleBar = true;
        this.showBackButton = true;
        this.contentTitle = context.getString(StringIds.activityTitle);
        this.showRightButton = false;
        this.rightButtonText = null;
        this.rightButtonListener = null;
        // The view is cached and not refreshed on show, so the list loads only when onLoad
        // reports activation.
        this.reusable = true;
        this.reloadOnShow = false;
        this.useScrollView = false;
    }

    @Override
    protected final void onViewCreated(View view) {
    }

    @Override
    public final void setFooterLoading(View view, boolean loading) {
        ((NdListViewFooter) view).setLoading(loading);
    }

    @Override
    public final void showPlaceholder(ListItemTag holder) {
        ((UserFangleExtItemHolder) holder).clear();
    }

    /**
     * Items are cast to ActivityNode, so every item the controller holds must be of that type.
     */
    @Override
    public final void bindItem(ListItemTag holder, Object item) {
        ((UserFangleExtItemHolder) holder).bind((ActivityNode) item);
    }

    @Override
    public final void onItemClick(Object item, ListItemTag holder) {
        // A click dispatches the node; the holder argument is not used.
        ActivityHelper.dispatchNode((ActivityNode) item);
    }

    @Override
    protected final void onLoad(boolean show, int code) {
        // The controller is set up only when the first argument is true; other calls do nothing.
        if (show) {
            this.presenter.init(super.getContext(), this.listView, this, this.loader);
            // Runs after init so the controller already has the list, this binder and the loader.
            this.presenter.setupListView();
        }
    }

    @Override
    public final View createEmptyView(LayoutInflater inflater) {
        return (NdListBlankView) inflater.inflate(LayoutIds.listBlank, null);
    }

    @Override
    public final ListItemTag createItemHolder(View view) {
        // Each holder pairs the inflated item view with a fresh ActivityItem.
        return new UserFangleExtItemHolder((NdUserFangleExtItem) view, new ActivityItem());
    }

    @Override
    public final void requestPage(int page) {
        // A new callback is made for each request and registered with the page before the request
        // is sent.
        FriendListCallback2 callback = new FriendListCallback2(this);
        registerPending(callback);
        NdPagination pagination = new NdPagination();
        // The request index is one above the controller's page number, so page 0 goes out as index
        // 1.
        pagination.setPageIndex(page + 1);
        pagination.setPageSize(this.loader.getPageSize());
        Context context = super.getContext();
        PlatformApi.getInstance();
        // The result arrives through FriendListCallback2, not as a return value.
        PlatformApi.requestPageByMonth(pagination, context, callback);
    }

    @Override
    public final View createFooterView(LayoutInflater inflater) {
        return (NdListViewFooter) inflater.inflate(LayoutIds.listFooter, null);
    }

    /**
     * Sets the blank view's primary text from ColorIds.listBlankIcon.
     */
    @Override
    public final void hideView(View someView) {
        ((NdListBlankView) someView).showPrimaryText(ColorIds.listBlankIcon);
    }

    @Override
    public final View createItemView(LayoutInflater inflater) {
        return (NdUserFangleExtItem) inflater.inflate(LayoutIds.userFangleExtItem, null);
    }

    /**
     * Shows the no-activity string as the blank view's secondary text.
     */
    @Override
    public final void showView(View someView) {
        ((NdListBlankView) someView).showSecondaryText(StringIds.noActivity);
    }
}
