/*
 * Receives one page of stranger search results, replaces nicknames with any remarks in place, and
 * passes the same result object with its code to the search page's controller.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class StrangerSearchCallback extends ResponseHandler {
    final StrangerSearchPage page;

    StrangerSearchCallback(StrangerSearchPage aPage) {
        page = aPage;
    }

    @Override
    public final void onResult(int code, Object data) {
        PagedResult result = (PagedResult) data;
        LoadMoreListController presenter = page.presenter;
        presenter.onLoadResult(this, code, StrangerSearchPage.applyRemarks(result));
    }
}
