/*
 * Handles the currency balance request for the goods list. It ends the loading state, then either
 * shows the blank view or stores the balance and builds the list.
 */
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
	    owner.adjustLoadDepth(false);
	    if (responseCode != 0){
	    	GoodsListView.showBlankView(owner, true);
	    	ErrorHandler.showError(this, owner.getContext(), responseCode);
	    } else if(userInfo == null){
	    	GoodsListView.showBlankView(owner, true);
	    } else {
	        // The balance is stored first because InfoTextProvider.getSubtitle reads
	        // owner.userInfo; requestHostAction runs only after the list is set up.
	        owner.userInfo =  userInfo;
	        GoodsListView.setupList(owner);
	        owner.requestHostAction();
	    }
	}
}
