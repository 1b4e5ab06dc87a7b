/*
 * Opens category 1005 with a frame state of kind 4001 that carries the full accountList, including
 * the entries showRecentIcons left out.
 */
package com.nd.commplatform.request;

import android.view.View;

final class AccountMoreClickListener implements View.OnClickListener {
	final AccountLoginView owner;

	AccountMoreClickListener(AccountLoginView v) {
		owner = v;
	}

	@Override
	public final void onClick(View view) {
		FrameState msg = new FrameState(4001);
		msg.setAttribute("list", owner.accountList);
		NavigationManager.showCategory(1005, msg);
	}
}
