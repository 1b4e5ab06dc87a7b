/*
 * Receives one page of friend list results, copies cached user details onto its entries in place,
 * then passes the translated activity nodes and the code to the page's list controller.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class FriendListCallback2 extends ResponseHandler {
    final FriendListPage page;

    FriendListCallback2(FriendListPage aPage) {
        page = aPage;
    }

    @Override
    public final void onResult(int count, Object obj) {
        PagedResult result = (PagedResult) obj;
        FriendListPage.fillCachedInfo(result);
        LoadMoreListController presenter = page.presenter;
        page.listView.getContext();
        presenter.onLoadResult(this, count, ActivityHelper.translateActivity(result));
    }
}
