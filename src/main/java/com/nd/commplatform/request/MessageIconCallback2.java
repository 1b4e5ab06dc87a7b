/*
 * Receives a portrait lookup result for a message list row. When a bitmap arrives, the icon path
 * is written back into the row's data and the image is shown. With no icon or no bitmap, the
 * default icon set by the binder stays.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class MessageIconCallback2 extends ResponseHandler {
	final MessageListItemBinder owner;

	MessageIconCallback2(MessageListItemBinder binder) {
		super();
		owner = binder;
	}

	@Override
	public final void onResult(int result, Object object) {
		NdIcon icon = (NdIcon)object;
		if (icon != null) {
			Bitmap bitmap = icon.getBitmap();
			if (bitmap != null) {
				owner.itemData.setRankIfBound(icon.getIconPath());
				owner.itemView.iconView.setImageBitmap(bitmap);
			}
		}
	}
}
