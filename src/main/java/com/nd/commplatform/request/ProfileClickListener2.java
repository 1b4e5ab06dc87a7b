/*
 * Handles the item icon on the account page: once userInfo is loaded, it opens
 * WebFrameContent.openAppPage with the current app id; before that, clicks do nothing.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ProfileClickListener2 implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	ProfileClickListener2(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		if (owner.userInfo != null) {
			PlatformApi.getInstance();
			final int userId = PlatformApi.getAppId();
			WebFrameContent.openAppPage(userId);
		}
	}
	
}
