/*
 * Carries out logout after the user confirms it in the account panel's dialog. In order, it checks
 * the session, releases the payment manager, logs out and clears data, and finally returns the
 * panel to login with refreshed content.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

import com.nd.commplatform.CallbackHub;

final class LogoutConfirmListener2 implements DialogInterface.OnClickListener {
	final AccountPanel panel;

	LogoutConfirmListener2(AccountPanel panel) {
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int which) {
		CallbackHub.checkSession();
		PaymentManager pay_manager = PaymentManager.getInstance();
		pay_manager.release();
		PlatformApi api = PlatformApi.getInstance();
		api.logoutAndClear(panel.getContext(), false);
		// The panel returns to login last, after logout has run.
		NavigationManager.loginAndRefreshContent(panel);
	}
}
