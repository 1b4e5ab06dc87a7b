/*
 * Handles the back button wired in RegisterEmailContent.openContent by asking NavigationManager to
 * show the default view.
 */
package com.nd.commplatform.request;

import android.view.View;

/**
 * 点击取消按钮
 */
final class BackClickListener implements View.OnClickListener {

	final RegisterEmailContent owner;

	BackClickListener(RegisterEmailContent registerEmailContent) {
		this.owner = registerEmailContent;
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.showDefaultView(null);
	}

}
