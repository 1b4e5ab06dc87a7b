/*
 * Last step of loading a user view, relying on UserInfoCallback having set holder.userInfo before
 * it issued this request. When the icon response carries a bitmap, the icon path is stored on both
 * the user info and the address item, and the bitmap is shown as the avatar.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class UserIconCallback extends ResponseHandler {
	final ActivityUserViewHolder holder;
	
	UserIconCallback(ActivityUserViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onResult(int state, Object result) {
		NdIcon icon = (NdIcon) result;
		if (null != icon) {
			Bitmap bmp = icon.getBitmap();
			if (null != bmp) {
				holder.userInfo.setBirthday(icon.getIconPath());
				holder.user.setNickname(icon.getIconPath());
				holder.view.avatarView.setImageBitmap(bmp);
			}
		}
	}
}
