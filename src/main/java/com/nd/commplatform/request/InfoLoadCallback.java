/*
 * Completes the user info request that onLoad makes when no info is cached. It balances the load
 * depth, then fills the form on result code 0 or shows the error for any other code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class InfoLoadCallback extends ResponseHandler {
	final ProfileEditor owner;
	
	InfoLoadCallback(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int resultCode, Object data) {
		NdUserInfo userInfo = (NdUserInfo)data;
		owner.adjustLoadDepth(false);
		if (resultCode == 0) {
			owner.fillFields(userInfo);
		} else {
			ErrorHandler.showError(this, owner.getContext(), resultCode);
		}
	}
}
