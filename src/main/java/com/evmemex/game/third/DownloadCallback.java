/*
 * Response handler passed to CommPlatform.login by PlatformManager; when the result code is 0 and
 * the payload integer is 5 or 6 it shows a short toast on the owner's activity, and otherwise does
 * nothing.
 */
package com.evmemex.game.third;

import android.widget.Toast;

final class DownloadCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		Integer integer = (Integer) obj;
		if (i == 0) {
			switch (integer.intValue()) {
			case 5:
			case 6:
				Toast.makeText(owner.activity, "正在下载", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	DownloadCallback(PlatformManager platformmanager) {
		super();
		owner = platformmanager;
	}

	final PlatformManager owner;
}
