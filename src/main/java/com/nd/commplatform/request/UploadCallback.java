/*
 * Finishes the avatar upload started in onActivityResult. It balances the load depth; on code 0 it
 * drops the held bitmap, shows a success message and stores the returned string on any cached user
 * info through setBirthday. Other codes show an error.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class UploadCallback extends ResponseHandler {
	final ProfileEditor owner;
	
	UploadCallback(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int resultCode, Object data) {
		String icon = (String)data;
		owner.adjustLoadDepth(false);
		if (resultCode == 0) {
			owner.avatarBitmap = null;
			ErrorHandler.showMessage(owner.getContext(), StringIds.avatarUploadSuccess);
			
			NdUserInfo userInfo = UserDataCache.getInstance().getUserInfo(); 
			if (userInfo != null) {
				userInfo.setBirthday(icon);
			}
		} else {
			ErrorHandler.showError(this, owner.getContext(), resultCode);
		}
	}
}
