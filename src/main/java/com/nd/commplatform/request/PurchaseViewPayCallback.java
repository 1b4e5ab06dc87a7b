/*
 * Finishes a virtual purchase in ProductPurchaseView. The progress bar is hidden and the purchase
 * state reset on every result, then the cached balance is updated.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;

final class PurchaseViewPayCallback extends ResponseHandler {

    final ProductPurchaseView owner;

    PurchaseViewPayCallback(ProductPurchaseView purchaseView) {
         this.owner = purchaseView;
    }

    @Override
	public final void onResult(int responseCode, Object obj) {
	    NdVirtualPayResult payResult = (NdVirtualPayResult) obj;
	    owner.progressBar.setVisibility(View.GONE);
	    ProductPurchaseView.resetPurchaseState(owner);
	    if ((responseCode == 0) && (payResult != null)) {
	        switch (payResult.getCode()) {
	            case 0:
	                CurrencyBalance currencyBalance = UserDataCache.getInstance().getCurrencyInfo();
	                // Only a CUSTOM-type balance is adjusted locally: an original price of 2.50
	                // with count 3 subtracts 7.50.
	                if ((currencyBalance == null) || (currencyBalance.getCurrency().getType() != ChannelType.CUSTOM)) {
	                    return;
	                }
	                currencyBalance.setAmount(currencyBalance.getAmount() - (owner.product.getOriginalPrice() * owner.count));
	                return;
	            default:
	        }
	    } else if (responseCode == -24003) {
	        UserDataCache.getInstance().loadCurrencyInfo(owner.getContext(), null);
	    }
	}
}
