/*
 * On click, opens the app center for the current app id through AppCenterWebContent, but only once
 * the owner's userInfo is loaded; before that, clicks do nothing.
 */
package com.nd.commplatform.request;

import android.view.View;

final class BindPhoneClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	BindPhoneClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		if (owner.userInfo != null) {
			PlatformApi.getInstance();
			AppCenterWebContent.openAppCenter(String.valueOf(PlatformApi.getAppId()));
		}
	}
	
}
