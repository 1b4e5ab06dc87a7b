/*
 * Handles the outcome of the buy request. It first re-enables Back and drops the loading depth. On
 * code 0 it stores the returned amount as the cached balance, publishes a success result carrying
 * the product name and calls showCategory(1303). Any other code records -18003, marks a pending
 * purchase with -2 and shows an alert, using the insufficient-balance text for -4003. Key 2 is
 * removed at the end on both paths, which lets a new purchase start.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.CurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;

final class PayResultCallback extends ResponseHandler {
	final PayConfirmView owner;

	PayResultCallback(PayConfirmView owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int responseCode, Object transparent) {
		// The cast runs before the branch, so the caller must pass a Double or null.
		Double credits = (Double) transparent;
		owner.allowBack = true;
		owner.requestHostAction();
		owner.adjustLoadDepth(false);
		if (responseCode == 0) {
			CurrencyBalance balance = UserDataCache.getInstance()
					.getCurrencyInfo();

			if (balance != null) {
				balance.setAmount(credits.doubleValue());
			}
			NdVirtualPayResult payResult = new NdVirtualPayResult();
			payResult.setSuccess(true);
			payResult.setCode(0);
			payResult.setMessage(owner.buyInfo.getProductName());
			PayCallbackHolder.setResult(payResult);
			PayCallbackHolder.putValue(2, 0);
			if (PendingPurchase.hasPending()) {
				PendingPurchase.setPayIndex(0);
			}
			NavigationManager.showCategory(1303, null);
		} else {
			PayCallbackHolder.putValue(2, -18003);
			if (PendingPurchase.hasPending()) {
				PendingPurchase.setPayIndex(-2);
			}
			String msg;
			if (responseCode == -4003) {
				msg = owner.getContext().getString(StringIds.insufficient_balance);
			} else {
				msg = owner.getContext().getString(StringIds.pay_failed);
			}
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					owner.getContext());
			builder.setMessage(msg);
			builder.setPositiveButton(StringIds.ok,
					new ErrorDialogListener(this));
			builder.show();
		}
		owner.removePendingResult(2);
	}

}
