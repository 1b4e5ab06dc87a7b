/*
 * Handles the tip view on the account page: each click opens the nickname page through
 * NicknameEditContent.openNicknamePage.
 */
package com.nd.commplatform.request;

import android.view.View;

final class HelpClickListener implements android.view.View.OnClickListener {
	final AccountInfoContent owner;
	
	HelpClickListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final View view) {
		NicknameEditContent.openNicknamePage();
	}
	
}
