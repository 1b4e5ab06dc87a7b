/*
 * Receives a portrait query result and, when it carries a bitmap, shows it in the owning profile's
 * avatar view. A null result or a missing bitmap leaves the view unchanged.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class AvatarCallback extends ResponseHandler {
	private final ProfileContent owner;

	AvatarCallback(ProfileContent owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, Object result) {
		NdIcon icon = (NdIcon) result;
		if (icon == null)
			return;

		Bitmap avatar = icon.getBitmap();
		if (avatar != null) {
			owner.avatarView.setImageBitmap(avatar);
		}
	}
}
