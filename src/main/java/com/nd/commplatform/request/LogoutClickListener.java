/*
 * Handles the title-bar logout button by showing the confirmation dialog that
 * AccountInfoContent.showLogoutDialog builds for the owning page.
 */
package com.nd.commplatform.request;

import android.view.View;

final class LogoutClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	LogoutClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		AccountInfoContent.showLogoutDialog(owner);
	}
	
}
