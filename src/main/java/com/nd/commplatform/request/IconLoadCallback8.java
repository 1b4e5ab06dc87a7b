/*
 * Receives the avatar loaded in onLoad and calls adjustLoadDepth(false) to balance the call made
 * before the request. If a bitmap arrived, it replaces the container's background and hint and
 * reveals the remove view; otherwise the views stay as they were.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class IconLoadCallback8 extends ResponseHandler {
	final ProfileEditor owner;
	
	IconLoadCallback8(ProfileEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResult(int resultCode, Object data) {
		NdIcon icon = (NdIcon) data;
		owner.adjustLoadDepth(false);
		if (icon != null && icon.getBitmap() != null) {
			owner.avatarView.setImageBitmap(icon.getBitmap());
			
			owner.avatarContainer.setBackgroundDrawable(null);
			owner.avatarHint.setVisibility(View.GONE);

			owner.avatarView.setVisibility(View.VISIBLE);
			owner.avatarRemoveView.setVisibility(View.VISIBLE);
		}
	}
}
