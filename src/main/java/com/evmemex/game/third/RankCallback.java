/*
 * Second step of requestRank: on success it adds the user's stored contest score, when the result
 * carries one, to the score just played and uploads the total to boardId through
 * RankUploadCallback; on failure it shows a long toast.
 */
package com.evmemex.game.third;

import android.widget.Toast;

import com.evmemex.game.GameGlobals;
import com.nd.commplatform.entry.NdUserRankInfo;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.entry.ExtendedPagedResult;

final class RankCallback extends com.nd.commplatform.ResponseHandler {
	@Override
	public final void onResult(int i, Object obj) {
		ExtendedPagedResult extendedpagedresult = (ExtendedPagedResult) obj;
		if (i == 0) {
			GameGlobals.debugLog.println("获取竞赛分数成功");
			NdUserRankInfo ndUserRankInfo = (NdUserRankInfo) extendedpagedresult
					.getExtra();
			// Example: a stored score of "120" plus a new score of 30 uploads 150; with no rank
			// info the new score is uploaded alone.
			if (ndUserRankInfo != null)
				owner.score += Integer.parseInt(ndUserRankInfo.getScore());

			CommPlatform.openPage(owner.boardId, owner.score,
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
