/*
 * Action-button handler on PaySuccessView. It resumes a pending purchase if PendingPurchase has
 * one and otherwise refreshes the current screen, the same choice Back makes there.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PayClickListener implements View.OnClickListener {
	final PaySuccessView owner;
	
	private PayClickListener(PaySuccessView owner) {
		this.owner = owner;
	}
	
	/**
	 * The pad byte is ignored and only forwards to the private constructor.
	 */
	PayClickListener(PaySuccessView owner, byte pad) {
		this(owner);
	}

	@Override
	public final void onClick(View v) {
		if (PendingPurchase.hasPending()) {
			PendingPurchase.resumePending();
		} else {
			NavigationManager.refreshCurrent();
		}
	}
}
