/*
 * Fills one recent-account icon once the third-party platform query started by showRecentIcons
 * returns.
 */
package com.nd.commplatform.request;

import android.widget.ImageView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.PlatformEntry;

final class IconLoadCallback6 extends ResponseHandler {
	final AccountLoginView owner;
	private ImageView icon;
	private PlatformEntry entry;

	public IconLoadCallback6(AccountLoginView v, ImageView i, PlatformEntry j) {
		owner = v;
		icon = i;
		entry = j;
	}

	@Override
	public final void onResult(int ret, Object obj) {
		NdIcon ndIcon = (NdIcon) obj;

		// The bitmap is set only on success with a non-null icon and bitmap; otherwise the image
		// stays as inflated.
		if (ret == 0 && ndIcon != null && ndIcon.getBitmap() != null) {
			icon.setImageBitmap(ndIcon.getBitmap());
		}
	}
}
