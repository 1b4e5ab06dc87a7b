/*
 * Handles the user-info reply that onLoad requests when nothing is cached.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class ProfileInfoCallback extends ResponseHandler {
	final ProfileView profile;

	ProfileInfoCallback(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onResult(int status, Object msg) {
		NdUserInfo userInfo = (NdUserInfo) msg;

		// The depth raised in onLoad is lowered before anything else, whatever the status. Status
		// 0 with a null payload binds nothing.
		profile.adjustLoadDepth(false);
		if (0 == status) {
			if (userInfo != null) {
				profile.bindUserInfo(userInfo);
			}
		} else {
			ErrorHandler.showError(this, profile.getContext(), status);
		}
	}
}
