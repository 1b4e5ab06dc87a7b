/*
 * Handles the reply to a profile save started by SaveClickListener. On success it shows a message
 * and copies each non-null field of the submitted NdUserInfo into the cached user info, so fields
 * left null in the request keep their cached values. On failure it shows the error for the code.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoUpdater extends ResponseHandler
{
	final SaveClickListener parent;
	final NdUserInfo userInfo;
	
	UserInfoUpdater(SaveClickListener parent, NdUserInfo ui)
	{
		this.parent = parent;
		userInfo = ui;
	}
	
	@Override
	public final void onResult(int code, Object data)
	{
		parent.owner.adjustLoadDepth(false);
		if (code == 0)
		{
			ErrorHandler.showMessage(parent.owner.getContext(),
					StringIds.profileUpdateSuccess);
			NdUserInfo originInfo = UserDataCache.getInstance().getUserInfo();
			// With no cached user info nothing is merged and the default view is not shown, though
			// the success message has already appeared.
			if (originInfo != null)
			{
				if (userInfo.getNickname() != null)
					originInfo.setNickname(userInfo.getNickname());
				
				if (userInfo.getAvatar() != null)
					originInfo.setAvatar(userInfo.getAvatar());
				
				if (userInfo.getEmail() != null)
					originInfo.setEmail(userInfo.getEmail());
				
				if (userInfo.getPhone() != null)
					originInfo.setPhone(userInfo.getPhone());
				
				if (userInfo.getExtra() != null)
					originInfo.setExtra(userInfo.getExtra());
				
				if (userInfo.getAddress() != null)
					originInfo.setAddress(userInfo.getAddress());
				
				if (userInfo.getRegion() != null)
					originInfo.setRegion(userInfo.getRegion());
				
				if (userInfo.getSignature() != null)
					originInfo.setSignature(userInfo.getSignature());
				
				NavigationManager.showDefaultView(null);
			}
		}
		else
			ErrorHandler.showError(this, parent.owner.getContext(), code);
	}
}
