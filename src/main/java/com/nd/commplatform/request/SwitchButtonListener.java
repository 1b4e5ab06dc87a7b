/*
 * Register button handler from openContent; it refreshes the current page through
 * NavigationManager.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SwitchButtonListener implements View.OnClickListener {
	final AccountLoginView owner;

	SwitchButtonListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		NavigationManager.refreshCurrent();
	}
}
