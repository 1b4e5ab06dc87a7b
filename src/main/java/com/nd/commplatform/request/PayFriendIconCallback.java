package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

/**
 * Receives a friend's avatar and writes it into the owning binder.
 */
final class PayFriendIconCallback extends ResponseHandler {
	final PayFriendItemBinder owner;

	PayFriendIconCallback(PayFriendItemBinder owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onResult(int result, Object object) {
		NdIcon icon = (NdIcon)object;
		if (icon != null) {
			Bitmap bitmap = icon.getBitmap();
			if (bitmap != null) {
				// The icon path is stored as the avatar url only when a bitmap came back with it.
				owner.itemData.setAvatarUrl(icon.getIconPath());
				owner.itemView.avatarView.setImageBitmap(bitmap);
			}
		}
	}
}
