package com.nd.commplatform.widget;

import android.view.View;

import com.nd.commplatform.request.NavigationManager;

/**
 * The right icon of NdTopBar: closes the platform screens.
 */
final class TopBarClickListener implements View.OnClickListener {
	final NdTopBar owner;

	TopBarClickListener(NdTopBar topBar) {
		this.owner = topBar;
	}

	@Override
	public final void onClick(View v) {
		// refreshCurrent is the NavigationManager call that closes the control center.
		NavigationManager.refreshCurrent();
	}
}
