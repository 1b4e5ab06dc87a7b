/*
 * Receives a portrait query result for a LeaderboardItemHolder and ignores the result code. When
 * the icon carries a bitmap, it stores the icon path on the holder's bound rank data and shows the
 * bitmap; otherwise the default avatar stays.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class LeaderboardIconCallback extends ResponseHandler {
	final LeaderboardItemHolder holder;

	LeaderboardIconCallback(LeaderboardItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onResult(int code, Object data) {
		NdIcon icon = (NdIcon) data;
		if (null != icon) {
			Bitmap bitmap = icon.getBitmap();
			if (null != bitmap) {
				holder.rankWrapper.setRankIfBound(icon.getIconPath());
				holder.itemView.iconView.setImageBitmap(bitmap);
			}
		}
	}
}
