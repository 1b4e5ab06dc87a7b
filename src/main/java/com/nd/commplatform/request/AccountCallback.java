/*
 * Receives a paged load result for the goods list, hands it to the owner's list helper, then
 * updates the blank view.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class AccountCallback extends ResponseHandler {
    final GoodsListView owner;

    AccountCallback(GoodsListView goodsListView) {
        this.owner = goodsListView;
    }

    @Override
    public final void onResult(int responseCode, Object obj) {
        boolean hasData = false;
        PagedResult pageResult =  (PagedResult) obj;
        owner.listHelper.onLoadResult(this, responseCode, pageResult);
        // hasData is true only for a successful, non-null result whose page index is 0; a result
        // for any later page passes false.
        if((responseCode == 0) && pageResult != null && pageResult.getIndex() == 0){
        	hasData = true;
        }
        GoodsListView.showBlankView(owner, hasData);
    }
}
