/*
 * Receives an icon download result and hands it back to LocalIconLoader. A missing icon is
 * dispatched under the key and type given at construction. A returned icon is hidden, keyed by its
 * own URL and type, then cached or evicted before dispatch.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class IconLoadCallback3 extends ResponseHandler {
	final LocalIconLoader owner;
	
	private String key;
	private int index;
	
	public IconLoadCallback3(LocalIconLoader owner, String key, int index) {
		this.owner = owner;
		this.key = key;
		this.index = index;
	}

	@Override
	public final void onResult(int state, Object object) {
		NdIcon ndIcon = (NdIcon) object;
		IconKey iconKey = null;
		if (ndIcon == null) {
			iconKey = new IconKey();
			iconKey.setIconKey(key);
			iconKey.setIconType(index);
		} else {
			ndIcon.setVisible(false);
			iconKey = new IconKey();
			iconKey.setIconKey(ndIcon.getIconUrl());
			iconKey.setIconType(ndIcon.getIconType());
			// A path equal to this fixed marker string evicts the key and clears the bitmap
			// instead of caching the icon.
			if (! "ffffffffffffffffffffffffffffffff".equals(ndIcon.getIconPath())) {
				owner.saveIcon(iconKey, ndIcon);
			} else {
				owner.removeIcon(iconKey);
				ndIcon.setBitmap((Bitmap)null);
			}
		}
		owner.dispatchIcon(iconKey, state, ndIcon);
	}

}
