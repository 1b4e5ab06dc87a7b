/*
 * Runs a stranger search screen: the title bar's right button submits the typed text through
 * SearchClickListener, and results fill a paged list driven by a LoadMoreListController with this
 * page as binder. The search mode comes from frame state 3001, written by setSearchType and read
 * once in onLoad, which also picks the title. Each page request sends the input text, the mode and
 * the page position; StrangerSearchCallback swaps nicknames for any remarks before the controller
 * gets the page. Rows show NdStrangerUserInfo data through UserItemBinder and StrangerSearchItem,
 * and a tap hands the user name to FriendClickHandler.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public final class StrangerSearchPage extends NdFrameInnerContent implements ListItemBinder {
    /**
     * Package-visible because SearchClickListener refreshes it and StrangerSearchCallback feeds it
     * results.
     */
    LoadMoreListController presenter = new LoadMoreListController();
    private RankPagedList loader = new RankPagedList();
    /**
     * Found in onViewCreated; its text is read both by the search button and by every page
     * request.
     */
    EditText searchInput;
    private ListView resultList;
    /**
     * 1 or 2 once onLoad has run with its first argument true; it is sent with each request.
     */
    private int searchType;
    /**
     * Last accepted search text; SearchClickListener refreshes only when new trimmed text differs
     * from it.
     */
    String keyword = "";

    public StrangerSearchPage(Context context) {
        super(context);
    }

    // Replaces each stranger's name with the remark set for that user, if any
    static PagedResult applyRemarks(PagedResult page) {
        // A null page or item list is returned as is; otherwise nicknames are rewritten in place
        // and the same object is returned.
        if (page != null) {
            List list = page.getItems();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    NdStrangerUserInfo info = (NdStrangerUserInfo) list.get(i);
                    // The user name is the lookup key and the current nickname is the fallback.
                    info.getBaseInfo().setNickName(PlatformUtils.getRemarkOrDefault(info.getBaseInfo().getUserName(), info.getBaseInfo().getNickName()));
                }
            }
        }
        return page;
    }

    public static void setSearchType(int type) {
        // Types other than 0 and 1 are ignored and no navigation happens.
        if (type == 0 || type == 1) {
            FrameState state = new FrameState(3001);
            // The key must match the one onLoad reads from state 3001.
            state.setAttribute("NormalSearchType", Integer.valueOf(type));
            // The state goes under id 3001 while the category shown is 3003; onLoad looks the
            // state up by 3001.
            NavigationManager.showCategory(3003, state);
        }
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.strangerSearch, null, false);
    }

    @Override
    protected final void onBeforeCreateView() {
        Context context = super.getContext();
        this.showTitleBar = true;
        this.showBackButton = true;
        this.showRightButton = true;
        this.rightButtonText = context.getString(StringIds.searchAction);
        this.rightButtonListener = new SearchClickListener(this);
        this.reusable = true;
        this.reloadOnShow = false;
    }

    @Override
    protected final void onViewCreated(View view) {
        this.searchInput = (EditText) view.findViewById(ResIds.searchInput);
        // keyword starts as the field's initial text, which SearchClickListener compares against.
        this.keyword = this.searchInput.getText().toString();
        this.resultList = (ListView) view.findViewById(ResIds.searchList);
        view.setBackgroundResource(ColorIds.pageBackground);
    }

    @Override
    public final void setFooterLoading(View view, boolean loading) {
        ((NdListViewFooter) view).setLoading(loading);
    }

    @Override
    public final void showPlaceholder(ListItemTag holder) {
        ((UserItemBinder) holder).clear();
    }

    @Override
    public final void bindItem(ListItemTag holder, Object item) {
        ((UserItemBinder) holder).bind((NdStrangerUserInfo) item);
    }

    @Override
    public final void onItemClick(Object item, ListItemTag holder) {
        // A tap passes only the stranger's user name on.
        FriendClickHandler.onFriendClick(((NdStrangerUserInfo) item).getBaseInfo().getUserName());
    }

    @Override
    protected final void onLoad(boolean activating, int code) {
        if (activating) {
            int type;
            // Without stored state the type falls back to 1.
            FrameState state = NavigationManager.getCallback(3001);
            if (state != null) {
                Integer attr = (Integer) state.getAttribute("NormalSearchType");
                // A missing attribute also defaults to 1.
                type = attr != null ? attr.intValue() : 1;
                // Removed after reading, so each stored state feeds one activation.
                NavigationManager.removeCallbackById(3001);
            } else {
                type = 1;
            }
            // 0 becomes searchType 1 with the exact-search title; anything else becomes 2 with the
            // general title. For example setSearchType(0) leads to searchType 1.
            if (type == 0) {
                this.searchType = 1;
            } else {
                this.searchType = 2;
            }
            if (2 == this.searchType) {
                this.contentTitle = super.getContext().getString(StringIds.searchTitle);
            } else if (1 == this.searchType) {
                this.contentTitle = super.getContext().getString(StringIds.exactSearchTitle);
            }
            requestHostAction();
            // Only init runs here, with no setupListView call as in the other list pages;
            // SearchClickListener later calls refresh on this controller.
            this.presenter.init(super.getContext(), this.resultList, this, this.loader);
        }
        // Runs on every onLoad, whatever the first argument.
        this.searchInput.clearFocus();
        NavigationManager.hideKeyboard();
    }

    @Override
    public final View createEmptyView(LayoutInflater inflater) {
        return (NdListBlankView) inflater.inflate(LayoutIds.listBlank, null);
    }

    @Override
    public final ListItemTag createItemHolder(View view) {
        return new UserItemBinder((NdUserListItem) view, new StrangerSearchItem(this));
    }

    @Override
    public final void requestPage(int page) {
        PlatformApi.getInstance();
        StrangerSearchCallback callback = new StrangerSearchCallback(this);
        registerPending(callback);
        NdPagination pagination = new NdPagination();
        // Controller page 0 goes out as index 1.
        pagination.setPageIndex(page + 1);
        pagination.setPageSize(this.loader.getPageSize());
        // The query is the input's text at the time of each request, not the keyword field.
        PlatformApi.requestByTypeAndPage(this.searchInput.getText().toString(), this.searchType, pagination, super.getContext(), callback);
    }

    @Override
    public final View createFooterView(LayoutInflater inflater) {
        return (NdListViewFooter) inflater.inflate(LayoutIds.listFooter, null);
    }

    /**
     * Primary text is set with id 0.
     */
    @Override
    public final void hideView(View someView) {
        ((NdListBlankView) someView).showPrimaryText(0);
    }

    @Override
    public final View createItemView(LayoutInflater inflater) {
        NdUserListItem item = (NdUserListItem) inflater.inflate(LayoutIds.userListItem, null);
        // Each row gets the list item background before it is returned.
        item.setBackgroundResource(DrawableIds.listItemBackground);
        return item;
    }

    /**
     * Shows the no-result string as secondary text.
     */
    @Override
    public final void showView(View someView) {
        ((NdListBlankView) someView).showSecondaryText(StringIds.noSearchResult);
    }
}
