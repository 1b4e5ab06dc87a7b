/*
 * Opens the login flow for a tapped recent icon. The tagged PlatformEntry goes into a frame state
 * of kind 4002, with category 1008 when getClientLogin is 1 and 1012 otherwise.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.entry.PlatformEntry;

final class RecentIconClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	RecentIconClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		FrameState msg = new FrameState(4002);
		msg.setAttribute("platform", view.getTag());
		if (((PlatformEntry) view.getTag()).getClientLogin() == 1) {
			NavigationManager.showCategory(1008, msg);
		} else {
			NavigationManager.showCategory(1012, msg);
		}
	}
}
