/*
 * On click, shows navigation category 102 with no frame state.
 */
package com.nd.commplatform.request;

import android.view.View;

final class OpenPageListener implements View.OnClickListener {

	final ProfileContent owner;

	OpenPageListener(ProfileContent content) {
		owner = content;
	}

	@Override
	public final void onClick(View v) {
		NavigationManager.showCategory(102, null);
	}

}
