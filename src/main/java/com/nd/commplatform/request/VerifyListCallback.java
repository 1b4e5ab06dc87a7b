/*
 * Receives one page of results, stamps every entry with the page's check, name and uin in place,
 * then passes the translated activity nodes and the code to the page's controller.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class VerifyListCallback extends ResponseHandler {
    final VerifyListPage page;

    VerifyListCallback(VerifyListPage aPage) {
        page = aPage;
    }

    @Override
    public final void onResult(int count, Object obj) {
        PagedResult result = (PagedResult) obj;
        VerifyListPage.fillVerifyInfo(page, result);
        LoadMoreListController presenter = page.presenter;
        page.listView.getContext();
        presenter.onLoadResult(this, count, ActivityHelper.translateActivity(result));
    }
}
