/*
 * First step of PlatformManager.fetchUserInfo: on success it stores the profile, publishes the
 * nickname and a gender string in PlatformManager's statics, sets userId from the profile's user
 * name and requests the icon through IconCallback. On failure nothing happens, so the stored
 * handler gets no message.
 */
package com.evmemex.game.third;

import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.Gender;

import com.evmemex.game.R;

final class UserInfoCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		NdMyUserInfoDetail ndmyuserinfodetail = (NdMyUserInfoDetail) obj;
		switch (i) {
		case 0:
			owner.userInfo = ndmyuserinfodetail.getUserInfo();
			PlatformManager.userName = owner.userInfo.getNickname();
			// Gender comes from getExtra; male and female get fixed strings, and any other value
			// gets the unknown label from resources.
			if (owner.userInfo.getExtra() == Gender.Male) {
				PlatformManager.gender = new String("男");
			} else if (owner.userInfo.getExtra() == Gender.Female) {
				PlatformManager.gender = new String("女");
			} else {
				PlatformManager.gender = (String) owner.activity
						.getResources().getText(R.string.unknow);
			}

			IconCallback iconcallback = new IconCallback(owner);
			// userId is replaced here, before the icon request that uses it.
			owner.userId = owner.userInfo.getUserName();
			CommPlatform.verify(owner.userId, owner.userInfo
					.getBirthday(), owner.activity, iconcallback);
			break;

		default:
			break;
		}
	}

	UserInfoCallback(PlatformManager platformmanager) {
		super();
		owner = platformmanager;
	}

	final PlatformManager owner;
}
