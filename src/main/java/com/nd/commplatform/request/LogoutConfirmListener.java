/*
 * Positive-button handler for the plain logout dialog. In order, it calls
 * CallbackHub.checkSession, releases the PaymentManager instance, logs out and clears data with a
 * false flag, then calls NavigationManager.loginAndRefreshContent with the owning page.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.CallbackHub;

final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
	final AccountInfoContent owner;
	
	LogoutConfirmListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		CallbackHub.checkSession();
		
		PaymentManager.getInstance().release();
		PlatformApi.getInstance();
		PlatformApi.logoutAndClear(owner.getContext(), false);
		NavigationManager.loginAndRefreshContent(owner);
	}
	
}
