/*
 * Receives the app-query result requested in onLoad and shows its bitmap in itemIconView. On a
 * nonzero tag, a null icon or a null bitmap it leaves the view unchanged, and unlike
 * AvatarIconCallback it never adjusts the load depth.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class ItemIconCallback extends ResponseHandler {
	final AccountInfoContent owner;
	
	ItemIconCallback(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onResult(final int tag, final Object icon) {
		final NdIcon iconBitmap = (NdIcon) icon;
		if (tag == 0 && iconBitmap != null && iconBitmap.getBitmap() != null) {
			owner.itemIconView.setImageBitmap(iconBitmap.getBitmap());
		}
	}
	
}
