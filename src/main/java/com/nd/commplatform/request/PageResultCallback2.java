/*
 * Turns a page of SessionDetail records fetched by SysMessageListAdapter.requestPage into a page
 * of MessageItemManager entries, keeping the pagination and index, and hands it to the owner's
 * controller; a null page is passed on as null. Records whose overall position falls below the
 * owner's loadedCount are disabled on the way.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;
import com.nd.commplatform.entry.SessionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据接收器
 */
final class PageResultCallback2 extends ResponseHandler {
    final SysMessageListAdapter owner;
    PageResultCallback2(SysMessageListAdapter ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int requestedPage, Object data) {
        PagedResult rawPaged = (PagedResult) data;
        PagedResult transformedPage = null;
        if (rawPaged != null) {
            // Zero-based index of the returned page.
            int pageIndex = rawPaged.getPagination().getPageIndex() - 1;
            if (pageIndex < 0) {
                pageIndex = 0;
            }

            PagedResult wrappedPaged = new PagedResult();
            wrappedPaged.setPagination(rawPaged.getPagination());
            wrappedPaged.setIndex(rawPaged.getIndex());
            List messageDetails = rawPaged.getItems();
            if (messageDetails != null) {
                List wrapped = new ArrayList();
                int count = messageDetails.size();
                for (int x = 0; x < count; x++) {
                    SessionDetail entry = (SessionDetail) messageDetails
                            .get(x);
                    MessageItemManager messageManager = new MessageItemManager(entry,
                            owner.getContext());
                    // Overall position across pages: a reported page index of 3 gives pageIndex 2,
                    // and with page size 20 and x 5 that is 45, which is disabled when loadedCount
                    // is 50.
                    int index = pageIndex * owner.state.getPageSize() + x;
                    if (index < owner.loadedCount) {
                        entry.setEnabled(false);
                    }
                    wrapped.add(messageManager);
                }
                wrappedPaged.setItems(wrapped);
            }
            transformedPage = wrappedPaged;
        }
        owner.controller.onLoadResult(this, requestedPage, transformedPage);
    }
}
