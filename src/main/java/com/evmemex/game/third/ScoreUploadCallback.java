/*
 * Reports uploadScore results with a long toast on the owner's activity: one message for code 0,
 * another for code 2 and a failure message for every other code. The default label sits before
 * case 2, but switch labels match by value, so the order does not matter.
 */
package com.evmemex.game.third;

import android.widget.Toast;

final class ScoreUploadCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		switch (i) {
		case 0:
			Toast.makeText(owner.activity, "分数上传成功", Toast.LENGTH_LONG).show();
			break;

		default:
			Toast.makeText(owner.activity, "分数上传失败，缓存本地", Toast.LENGTH_LONG)
					.show();
			break;
		case 2:
			Toast.makeText(owner.activity, "排行榜不存在", Toast.LENGTH_LONG)
					.show();
			break;
		}
	}

	ScoreUploadCallback(PlatformManager platformmanager) {
		super();
		owner = platformmanager;
	}

	final PlatformManager owner;
}
