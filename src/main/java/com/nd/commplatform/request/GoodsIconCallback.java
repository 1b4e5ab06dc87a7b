/*
 * Receives a goods icon for one list row and shows it in that row's icon view.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class GoodsIconCallback extends ResponseHandler {

    final GoodsListItemBinder  owner;

    GoodsIconCallback(GoodsListItemBinder goodsListItemBinder) {
    	this.owner =  goodsListItemBinder;
    }

    @Override
	public final void onResult(int n, Object data) {
		
		NdIcon iconObj = (NdIcon) data;
		if (iconObj != null) {
			Bitmap bitmap = iconObj.getBitmap();
			// A null productInfo means the row was reset, so a late icon is dropped. The icon path
			// is saved on the product, so the next bind sends it as the cache key.
			if ((bitmap != null) && (this.owner.productInfo != null)) {
				this.owner.productInfo.setIconUrl(iconObj.getIconPath());
				this.owner.itemView.iconView.setImageBitmap(bitmap);
			}
		}
	}
}
