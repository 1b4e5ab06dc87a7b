/*
 * Last step of PlatformManager.fetchUserInfo: on success it stores the returned icon bitmap in the
 * static avatar, and in every case it sends message 0 to the handler given to fetchUserInfo.
 */
package com.evmemex.game.third;

import com.nd.commplatform.entry.NdIcon;

final class IconCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		NdIcon icon = (NdIcon) obj;
		if (i == 0) {
			PlatformManager.avatar = icon.getBitmap();
		}
		owner.handler.sendEmptyMessage(0);
	}

	IconCallback(PlatformManager platformmanager) {
		super();
		owner = platformmanager;
	}

	final PlatformManager owner;
}
