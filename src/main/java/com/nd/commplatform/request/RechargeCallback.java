/*
 * Result of the username request sent by RechargeConfirmListener. The loading depth is dropped
 * first; code 0 then calls setDebugMode(true) and startPurchase, and any other code is shown
 * through ErrorHandler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class RechargeCallback extends ResponseHandler {
	final RechargeConfirmListener owner;

	RechargeCallback(RechargeConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int responseCode, Object transparent) {
		owner.owner.adjustLoadDepth(false);
		if (responseCode == 0) {
			PlatformApi.getInstance().setDebugMode(true);
			owner.owner.startPurchase();
		} else {
			ErrorHandler.showError(this, owner.owner.getContext(),
					responseCode);
		}
	}
}
