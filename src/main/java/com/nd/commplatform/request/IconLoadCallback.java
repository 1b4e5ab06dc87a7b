/*
 * Receives the icon query reply for one platform row and shows the bitmap in that row's ImageView.
 */
package com.nd.commplatform.request;

import android.widget.ImageView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.PlatformEntry;

final class IconLoadCallback extends ResponseHandler {

	final PlatformListContent owner;
	private ImageView iconView;
	private PlatformEntry platform;

	public IconLoadCallback(PlatformListContent owner, ImageView iconView,
			PlatformEntry platform) {
		this.owner = owner;
		this.iconView = iconView;
		this.platform = platform;
	}

	@Override
	public final void onResult(int errorCode, Object response) {
		NdIcon result = (NdIcon) response;

		// A failed request, a null icon or an icon without a bitmap leaves the view's current
		// image as it is.
		if (errorCode == 0 && result != null && result.getBitmap() != null) {
			iconView.setImageBitmap(result.getBitmap());
		}
	}
}
