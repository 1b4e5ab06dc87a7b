/*
 * Register button handler from onViewCreated; it shows the default view with no frame state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	ResetClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		NavigationManager.showDefaultView((FrameState) null);
	}
}
