/*
 * Final step of the contest flow: code 0 shows a success toast, code 2 is ignored silently, and
 * any other code shows a failure toast, all on the activity reached through the RankCallback's
 * owner.
 */
package com.evmemex.game.third;

import android.widget.Toast;

final class RankUploadCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		switch (i) {
		case 0:
			Toast.makeText(owner.owner.activity, "竞赛分数上传成功",
					Toast.LENGTH_LONG).show();
			break;

		case 2:
			break;

		default:
			Toast.makeText(owner.owner.activity, "获取分数上传失败",
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	RankUploadCallback(RankCallback rankcallback) {
		super();
		owner = rankcallback;
	}

	final RankCallback owner;
}
