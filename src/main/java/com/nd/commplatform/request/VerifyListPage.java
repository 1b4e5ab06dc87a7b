/*
 * Shows a paged list of activity entries for one user, chosen through requestVerify, which stores
 * uin, name and check in frame state 3015 and shows category 121. onLoad consumes that state,
 * initialises the LoadMoreListController with this page as binder, and sets the list up only when
 * a uin is known. Each page request queries by the uin and is answered by VerifyListCallback,
 * which overwrites every entry's description, product name and product id with the page's check,
 * name and uin before translating the entries to ActivityNode items.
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

public final class VerifyListPage extends NdFrameInnerContent implements ListItemBinder {
    /**
     * check, name and uin are filled from frame state in onLoad and keep their values when a later
     * load finds no state.
     */
    String check;
    String name;
    /**
     * Given the list, this binder and the loader in onLoad; VerifyListCallback sends each page
     * result here.
     */
    protected LoadMoreListController presenter = new LoadMoreListController();
    private RankPagedList loader = new RankPagedList();
    /**
     * Set by createContentView; read in onLoad and by VerifyListCallback.
     */
    ListView listView;
    String uin;

    public VerifyListPage(Context context) {
        super(context);
    }

    // Stamps every entry of the page with this page's user data
    static void fillVerifyInfo(VerifyListPage page, PagedResult result) {
        // A null result or item list is left untouched.
        if (result != null) {
            List list = result.getItems();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    OrderInfo info = (OrderInfo) list.get(i);
                    // The page's values replace whatever each entry held; a field that was never
                    // set writes null.
                    info.setDescription(page.check);
                    info.setProductName(page.name);
                    info.setProductId(page.uin);
                }
            }
        }
    }

    public static void requestVerify(String uin, String name, String check) {
        // The attribute keys here must match those read in onLoad, including the lower-case
        // "check".
        FrameState state = new FrameState(3015);
        state.setAttribute("Uin", uin);
        state.setAttribute("Name", name);
        state.setAttribute("check", check);
        // The category shown is 121, while onLoad looks the state up by 3015.
        NavigationManager.showCategory(121, state);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        this.listView = (ListView) inflater.inflate(LayoutIds.listView, null, false);
        return this.listView;
    }

    @Override
    protected final void onBeforeCreateView() {
        Context context = super.getContext();
        this.showTitleBar = true;
        this.showBackButton = true;
        // Fixed title, back button and no right button; the page is reused without reloading on
        // show.
        this.contentTitle = context.getString(StringIds.activityTitle);
        this.showRightButton = false;
        this.rightButtonText = null;
        this.rightButtonListener = null;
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
        if (show) {
            // Read and then removed, so each stored state feeds one load.
            FrameState state = NavigationManager.getCallback(3015);
            if (state != null) {
                this.uin = (String) state.getAttribute("Uin");
                this.name = (String) state.getAttribute("Name");
                this.check = (String) state.getAttribute("check");
            }
            NavigationManager.removeCallbackById(3015);
            // init runs on every showing load, but setupListView only when a uin is known.
            this.presenter.init(super.getContext(), this.listView, this, this.loader);
            if (this.uin != null) {
                this.presenter.setupListView();
            }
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
        VerifyListCallback callback = new VerifyListCallback(this);
        registerPending(callback);
        NdPagination pagination = new NdPagination();
        // Controller page 0 is sent as index 1.
        pagination.setPageIndex(page + 1);
        pagination.setPageSize(this.loader.getPageSize());
        // The query key is the uin.
        String str = this.uin;
        Context context = super.getContext();
        PlatformApi.getInstance();
        PlatformApi.requestPagedQueryByString(str, pagination, context, callback);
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
     * Shows the no-activity string as secondary text.
     */
    @Override
    public final void showView(View someView) {
        ((NdListBlankView) someView).showSecondaryText(StringIds.noActivity);
    }
}
