/*
 * Receives the product icon for the purchase view and displays it when both a bitmap and the
 * view's product are present.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class PurchaseIconCallback extends ResponseHandler {

    final ProductPurchaseView owner;

    PurchaseIconCallback(ProductPurchaseView purchaseView) {
        this.owner =  purchaseView;
    }

	@Override
	public final void onResult(int responseCode, Object data) {
	    NdIcon icon = (NdIcon) data;
	    if (icon != null) {
	        Bitmap bitmap = icon.getBitmap();
	        if ((bitmap != null) && (owner.product != null)) {
	            // The returned path is stored through setIconUrl, the same value
	            // GoodsListItemBinder sends as its icon cache key.
	            owner.product.setIconUrl(icon.getIconPath());
	            owner.iconView.setImageBitmap(bitmap);
	        }
	    }
	}
}
