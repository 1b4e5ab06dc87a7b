/*
 * Receives the portrait result for AccountInfoContent. It lowers the owner's load depth on every
 * result, then shows the bitmap in both avatar views when tag is 0 and a bitmap exists, or
 * default_avatar otherwise.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class AvatarIconCallback extends ResponseHandler {
	final AccountInfoContent owner;
	
	AvatarIconCallback(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onResult(final int tag, final Object icon) {
		final NdIcon appIcon = (NdIcon) icon;
		owner.adjustLoadDepth(false);
		if (tag == 0 && appIcon != null && appIcon.getBitmap() != null) {
			owner.avatarView.setImageBitmap(appIcon.getBitmap());
			owner.bigAvatarView.setImageBitmap(appIcon.getBitmap());
		} else {
			owner.avatarView.setImageResource(DrawableIds.default_avatar);
			owner.bigAvatarView.setImageResource(DrawableIds.default_avatar);
		}
	}
	
}
