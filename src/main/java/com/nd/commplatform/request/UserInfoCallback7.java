/*
 * Receives the user-info request made in AccountInfoContent.onLoad. On tag 0 with a non-null info,
 * it stores the info on the page and in UserDataCache, refreshes the title and both mobile views,
 * and requests the portrait for PlatformApi.getUin with avatarCallback, which later lowers the
 * load depth. Any other result lowers the depth here.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCallback7 extends ResponseHandler {
	final AccountInfoContent owner;
	
	UserInfoCallback7(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onResult(final int tag, final Object response) {
		final NdUserInfo info = (NdUserInfo) response;
		if (tag == 0 && info != null) {
			owner.userInfo = info;
			
			PlatformApi.getInstance();
			owner.titleView.setText(PlatformApi.getUserName());
			
			UserDataCache.getInstance().setUserInfo(info);
			
			// Same blank test as onLoad: a null or whitespace-only mobile clears both views, and
			// any other value is shown untrimmed.
			if (info.getMobile() != null && !info.getMobile().trim().equals("".trim())) {
				owner.nicknameView.setText(info.getMobile());
				owner.nicknameLargeView.setText(info.getMobile());
			} else {
				owner.nicknameView.setText("");
				owner.nicknameLargeView.setText("");
			}
			
			PlatformApi.getInstance();
			PlatformApi.getInstance();
			PlatformApi.requestPortraitQuery(PlatformApi.getUin(),
					info.getBirthday(),
					PlatformUtils.getScreenLayout(owner.getContext()),
					owner.getContext(),
					owner.avatarCallback);
		} else {
			owner.adjustLoadDepth(false);
		}
	}
	
}
