/*
 * Receives a downloaded icon for the owning cache. A real icon is saved; an all-f icon path
 * removes the cached copy and clears the bitmap. Either way, the result then goes to onIconLoaded
 * for every waiting handler.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class IconResponseHandler extends ResponseHandler {
	final AsyncIconCache owner;

	private int iconType;
	private String iconId;
    
	/**
	 * 构造函数 
	 * @param owner
	 * @param iconId 图标ID
	 * @param iconType 图标类型
	 */
	public IconResponseHandler(AsyncIconCache owner, String iconId, int iconType) {
		this.owner = owner;
		this.iconId = iconId;
		this.iconType = iconType;
	}

	@Override
	public final void onResult(int resultCode, Object data) {
		NdIcon icon = (NdIcon)data;
		IconKey iconKey = null;
		// With no icon returned, the key is rebuilt from the requested id and type so the waiting
		// handlers are still released.
		if (null == icon) {
			iconKey = new IconKey();
			iconKey.setIconKey(iconId);
			iconKey.setIconType(iconType);
		} else {
			icon.setVisible(false);
			iconKey = new IconKey();
			iconKey.setIconKey(icon.getIconUrl());
			iconKey.setIconType(icon.getIconType());
			if (!"ffffffffffffffffffffffffffffffff".equals(icon.getIconPath())) {
				owner.saveIcon(iconKey, icon);
			} else {
				owner.removeIcon(iconKey);
				icon.setBitmap((Bitmap) null);
			}
		}
		owner.onIconLoaded(iconKey, resultCode, icon);
	}
}
