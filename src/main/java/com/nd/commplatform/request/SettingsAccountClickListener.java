/*
 * Handles the settings row: each click passes the current app id to
 * StrangerListFrame.sendStrangerRequest, the same action as the feedback view.
 */
package com.nd.commplatform.request;

import android.view.View;

final class SettingsAccountClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	SettingsAccountClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		PlatformApi.getInstance();
		StrangerListFrame.sendStrangerRequest(PlatformApi.getAppId());
	}
	
}
