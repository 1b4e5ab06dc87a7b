/*
 * Click handler on the search content. It switches navigation to category 3001 with no frame
 * state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class OpenHelpClickListener implements View.OnClickListener {
	final FriendSearchContent owner;

	OpenHelpClickListener(FriendSearchContent owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.showCategory(3001, null);
	}
}
