/*
 * Puts a loaded portrait bitmap into the profile's icon view, whatever the result code is. A null
 * icon or a null bitmap leaves the current image as it was.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class IconLoadCallback4 extends ResponseHandler {
	final ProfileView profile;

	IconLoadCallback4(ProfileView profile) {
		this.profile = profile;
	}

	@Override
	public final void onResult(int result, Object msg) {
		NdIcon icon = (NdIcon) msg;
		if (icon != null) {
			Bitmap iconMap = icon.getBitmap();
			if (iconMap != null) {
				profile.iconView.setImageBitmap(iconMap);
			}
		}
	}
}
