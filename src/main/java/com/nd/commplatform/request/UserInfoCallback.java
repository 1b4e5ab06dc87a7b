/*
 * Handles the user info response for a holder. On success it stores the info, makes the view
 * clickable, fills the name and subtitle, and only then requests the portrait, so the icon step
 * finds the info already set.
 */
package com.nd.commplatform.request;

import android.util.Log;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback extends ResponseHandler {
	final ActivityUserViewHolder holder;
	
	UserInfoCallback(ActivityUserViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onResult(int state, Object result) {
		NdUserInfo info = (NdUserInfo) result;
		if (null != info && state == 0) {
			holder.userInfo = info;
			
			holder.view.setOnClickListener(holder);
			
			// A name already bound from the address item takes precedence over the nickname.
			if (null == holder.user.getTitle()) {
				holder.view.nameView.setText(holder.userInfo.getNickname());
			}
			holder.view.subtitleView.setText(holder.userInfo.getMobile());
			
			PlatformApi.getInstance().requestPortraitQuery(
					holder.user.getId(), holder.userInfo.getBirthday(),
					PlatformUtils.getScreenLayout(holder.view.getContext()),
					holder.view.getContext(), new UserIconCallback(holder));
			
		} else {
			Log.d("NdActivityUserViewHolder", "get user info fail.");
		}
	}
}
