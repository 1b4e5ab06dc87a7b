/*
 * Receives the portrait for one rank entry. When it carries a bitmap, the icon path is stored as
 * the entry's avatar and the bitmap is shown in the panel's avatar view; a null icon or bitmap
 * changes nothing.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdUserRankInfo;

final class RankIconCallback extends ResponseHandler {

	final NdUserRankInfo info;
	private final RankPanel panel;

	RankIconCallback(RankPanel panel, NdUserRankInfo info) {
		this.panel = panel;
		this.info = info;
	}

	@Override
	public void onResult(int errorCode, Object object) {
		NdIcon icon = (NdIcon) object;
		if (icon == null) {
			return;
		}
		Bitmap bmp = icon.getBitmap();
		if (bmp != null) {			
			String path = icon.getIconPath();
			info.setAvatar(path);
			panel.avatar.setImageBitmap(bmp);
		}
	}

}
