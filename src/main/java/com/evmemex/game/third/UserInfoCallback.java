package com.evmemex.game.third;

import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.entry.z;

final class UserInfoCallback extends com.nd.commplatform.a {
	@Override
	public final void a(int i, Object obj) {
		NdMyUserInfoDetail ndmyuserinfodetail = (NdMyUserInfoDetail) obj;
		switch (i) {
		case 0:
			owner.userInfo = ndmyuserinfodetail.a();
			PlatformManager.userName = owner.userInfo.d();
			if (owner.userInfo.h() == z.Male) {
				PlatformManager.gender = new String("男");
			} else if (owner.userInfo.h() == z.Female) {
				PlatformManager.gender = new String("女");
			} else {
				PlatformManager.gender = (String) owner.activity
						.getResources().getText(R.string.unknow);
			}

			IconCallback iconcallback = new IconCallback(owner);
			owner.userId = owner.userInfo.b();
			owner.platform.a(owner.userId, owner.userInfo
					.c(), owner.activity, iconcallback);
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
