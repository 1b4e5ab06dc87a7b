/*
 * Receives the result of the password check sent by ExchangeClickListener and first drops the
 * loading depth. Code 0 continues with PayConfirmView.startPurchase, and any other code is shown
 * through ErrorHandler.
 */
package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.ResponseHandler;

final class ExchangeCallback extends ResponseHandler {

	final ExchangeClickListener owner;

	ExchangeCallback(ExchangeClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onResult(int responseCode, Object transparent) {
		owner.owner.adjustLoadDepth(false);
		Log.d("MainActivity", ";responseCode=" + responseCode);
		if (responseCode == 0) {
			owner.owner.startPurchase();
		} else {
			ErrorHandler.showError(this, owner.owner.getContext(), responseCode);
		}
	}

}
