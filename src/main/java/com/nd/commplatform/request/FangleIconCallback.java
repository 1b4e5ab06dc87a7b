/*
 * Receives the portrait requested by UserFangleExtItemHolder.bind. When a bitmap arrives, the icon
 * path is passed to the model's setRankIfBound and the bitmap replaces the default portrait.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class FangleIconCallback extends ResponseHandler {

	final UserFangleExtItemHolder owner;

	FangleIconCallback(UserFangleExtItemHolder ownerRef) {
		owner = ownerRef;
	}

	@Override
	public final void onResult(int i, Object object) {
		NdIcon resultIcon = (NdIcon) object;
		if (resultIcon != null) {
			Bitmap bitmap = resultIcon.getBitmap();
			if (bitmap != null) {
				owner.model.setRankIfBound(resultIcon.getIconPath());
				owner.itemView.iconView.setImageBitmap(bitmap);
			}
		}
	}
}
