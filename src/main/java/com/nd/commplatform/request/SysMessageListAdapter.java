/*
 * List panel of system messages that also acts as its own item binder. Each row is a
 * NdMessageListItem with a MessageItemHolder and a MessageItemAccessor; bindItem binds a
 * MessageItemManager to it and showPlaceholder clears it. requestPage fetches a page with a
 * PageResultCallback2, which wraps the records and disables those below loadedCount. A click marks
 * the message done and opens the detail screen with or without action buttons.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdMessageListItem;

/**
 * 系统消息适配器
 */
public final class SysMessageListAdapter extends BaseListPanel implements
        ListItemBinder {
    /**
     * Count of entries below which PageResultCallback2 disables the fetched records; 0 until
     * setLoadedCount changes it.
     */
    int loadedCount = 0;
    public SysMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public final void setFooterLoading(View view, boolean isLoading) {
        ((NdListViewFooter) view).setLoading(isLoading);
    }

    @Override
    public final void showPlaceholder(ListItemTag tag) {
        ((MessageListItemBinder) tag).clear();
    }

    @Override
    public final void bindItem(ListItemTag tag, Object entry) {
        MessageItemManager message = (MessageItemManager) entry;
        ((MessageListItemBinder) tag).bind(message);
    }

    @Override
    public final void onItemClick(Object entry, ListItemTag tag) {
        MessageItemManager message = (MessageItemManager) entry;
        // Marked done on every click, whichever screen follows: messages with items open
        // SysMessageDetailView and the rest the plain view.
        message.markDone();
        if (message.hasItems()) {
            SysMessageDetailView.showDetail(message);
        } else {
            SysMessageDetailPlainView.showDetail(message);
        }

    }

    @Override
    public final View createEmptyView(LayoutInflater inflater) {
        return (NdListBlankView) inflater.inflate(LayoutIds.listBlank,
                null);
    }

    @Override
    public final ListItemTag createItemHolder(View view) {
        return new MessageItemHolder(this, (NdMessageListItem) view,
                new MessageItemAccessor(this));
    }

    @Override
    public final View createFooterView(LayoutInflater inflater) {
        return (NdListViewFooter) inflater.inflate(LayoutIds.listFooter,null);
    }

    @Override
    public final void hideView(View emptyView) {
        ((NdListBlankView) emptyView).showPrimaryText(ColorIds.listBlankText);
    }

    @Override
    public final View createItemView(LayoutInflater inflater) {
        return (NdMessageListItem) inflater.inflate(LayoutIds.messageListItem, null);
    }

    @Override
    public final void showView(View emptyView) {
        ((NdListBlankView) emptyView).showSecondaryText(StringIds.listBlankHint);
    }

    public final void setLoadedCount(int i){
        loadedCount = i;
    }

    @Override
    public final void requestPage(int page) {
        // Pagination indices are one-based.
        PlatformApi.getInstance();
        PageResultCallback2 callback = new PageResultCallback2(this);
        NdPagination pagination = new NdPagination();
        // Pages are zero-based here and one-based in the request: page 0 goes out as index 1, and
        // PageResultCallback2 subtracts 1 again.
        pagination.setPageIndex(page + 1);
        pagination.setPageSize(state.getPageSize());
        // The callback is registered with content only when content is set; the request is sent
        // either way.
        if (content != null) {
            content.registerPending(callback);
        }

        PlatformApi.requestPageByStatus(pagination, super.getContext(),
                callback);
    }

}
