/*
 * Receives a portrait lookup result for a user row. A returned bitmap is shown, and its path is
 * saved into the row's data. A path that comes without a bitmap is still saved, and the default
 * avatar stays.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class UserIconCallback2 extends ResponseHandler {
	final UserItemBinder owner;

	UserIconCallback2(UserItemBinder binder) {
		super();
		owner = binder;
	}

	@Override
	public final void onResult(int error, Object object) {
		NdIcon icon = (NdIcon)object;
		if (icon != null) {
			Bitmap bitmap = icon.getBitmap();
			if (bitmap != null) {
				owner.data.setRankIfBound(icon.getIconPath());
				owner.itemView.avatarView.setImageBitmap(bitmap);
			} else if (icon.getIconPath() != null) {
				owner.data.setRankIfBound(icon.getIconPath());
			}
		}
	}
}
