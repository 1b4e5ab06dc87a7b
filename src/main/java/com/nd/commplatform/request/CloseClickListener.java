/*
 * Handles the registration close button by returning navigation to the default view, passing no
 * frame state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final RegisterContent owner;

	CloseClickListener(RegisterContent registerContent) {
		owner = registerContent;
	}

	@Override
	public final void onClick(View view) {
		NavigationManager.showDefaultView((FrameState) null);
	}
}
