package com.evmemex.game.third;

import android.widget.Toast;

import com.evmemex.game.GameGlobals;
import com.nd.commplatform.entry.NdUserRankInfo;
import com.nd.commplatform.entry.w;

final class RankCallback extends com.nd.commplatform.a {
	@Override
	public final void a(int i, Object obj) {
		w extendedpagedresult = (w) obj;
		if (i == 0) {
			GameGlobals.debugLog.println("获取竞赛分数成功");
			NdUserRankInfo ndUserRankInfo = (NdUserRankInfo) extendedpagedresult
					.d();
			if (ndUserRankInfo != null)
				owner.score += Integer.parseInt(ndUserRankInfo.d());

			owner.platform.a(owner.boardId, owner.score,
					owner.activity, new RankUploadCallback(this));
		} else {
			Toast.makeText(owner.activity, "排行榜信息获取失败", Toast.LENGTH_LONG).show();
		}
	}

	RankCallback(PlatformManager platformmanager) {
		super();
		owner = platformmanager;
	}

	final PlatformManager owner;
}
