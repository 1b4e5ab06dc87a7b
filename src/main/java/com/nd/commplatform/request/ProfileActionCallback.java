/*
 * Handles the reply to the profile's delete-status request. Result 0 returns to the default view,
 * and the result, including 0, then goes to the error handler.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class ProfileActionCallback extends ResponseHandler {
	final ProfileView profile;

	ProfileActionCallback(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onResult(int result, Object data) {
		if (0 == result) {
			NavigationManager.showDefaultView(null);
		}
		ErrorHandler.showError(this, profile.getContext(), result);
	}
}
