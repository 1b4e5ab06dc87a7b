package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.CurrencyBalance;

final class CurrencyInfoCallback extends ResponseHandler {

    final GoodsListView owner;

    CurrencyInfoCallback(GoodsListView goodsListView) {
         this.owner =  goodsListView;
    }

    @Override
	public final void onResult(int responseCode, Object obj) {
	    CurrencyBalance userInfo = (CurrencyBalance) obj;
	    owner.setLoading(false);
	    if (responseCode != 0){
	    	owner.showEmptyState();
	    	ErrorHandler.show(this, owner.getContext(), responseCode);
	    } else if(userInfo == null){
	    	owner.showEmptyState();
	    } else {
	        owner.userInfo =  userInfo;
	        owner.bindGoods();
	        owner.refreshView();
	    }
	}
}
