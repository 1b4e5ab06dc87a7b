/*
 * Receives a leaderboard icon result for a RankItemHolder. With no icon the default is shown. With
 * a bitmap, the icon path is stored on the held rank if one is still set, and the bitmap is
 * displayed.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class RankIconCallback2 extends ResponseHandler {
	final RankItemHolder holder;

	RankIconCallback2(RankItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onResult(int code, Object data) {
		NdIcon icon = (NdIcon) data;
		if (icon == null) {
			holder.showDefaultIcon();
			return;
		}
		Bitmap bitmap = icon.getBitmap();
		if (null != bitmap) {
			if (holder.rank != null) {
				holder.rank.setAvatarUrl(icon.getIconPath());
			}
			holder.itemView.iconView.setImageBitmap(bitmap);
		}
	}
}
