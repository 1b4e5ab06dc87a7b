package com.nd.commplatform.widget;

import android.view.View;

import com.nd.commplatform.request.NavigationManager;

/**
 * The title bar's back button: returns to the default view.
 */
final class FrameBackClickListener implements View.OnClickListener {
	final FrameHost owner;

	FrameBackClickListener(FrameHost owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.showDefaultView(null);
	}
}
