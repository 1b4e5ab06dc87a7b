/*
 * Handles clicks on the account page's settings view by calling FriendListPage.logPageView, with
 * no other effect here.
 */
package com.nd.commplatform.request;

import android.view.View;

final class HelpCenterClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	HelpCenterClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		FriendListPage.logPageView();
	}
	
}
