/*
 * Handles the copy_name button: when the owner's userInfo is loaded, it passes the user name and
 * current app id to RankListFrame.sendRankRequest; otherwise the click does nothing.
 */
package com.nd.commplatform.request;

import android.view.View;

final class CopyNameClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	CopyNameClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		if (owner.userInfo != null) {
			final String ndUserName = owner.userInfo.getUserName();
			PlatformApi.getInstance();
			RankListFrame.sendRankRequest(ndUserName, PlatformApi.getAppId());
		}
	}
	
}
