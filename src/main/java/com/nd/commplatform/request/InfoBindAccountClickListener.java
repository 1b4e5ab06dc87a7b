/*
 * Handles the related_feedback view: each click calls InviteFriendListView.postInviteEvent with a
 * null first argument and the current app id.
 */
package com.nd.commplatform.request;

import android.view.View;

final class InfoBindAccountClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	InfoBindAccountClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		PlatformApi.getInstance();
		InviteFriendListView.postInviteEvent(null, PlatformApi.getAppId());
	}
	
}
