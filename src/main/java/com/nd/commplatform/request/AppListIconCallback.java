/*
 * Receives the app icon requested by AppListItemHolder.bind. When a bitmap arrives, the icon path
 * is written with setDetail into the bound entry's result, whose getDetail bind sends as the query
 * description, and the bitmap is shown in the row's icon view.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class AppListIconCallback extends ResponseHandler {

    final AppListItemHolder owner;

    AppListIconCallback(AppListItemHolder ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int i, Object object) {
        NdIcon resultIcon = (NdIcon) object;
        if (resultIcon != null) {
            Bitmap bitmap = resultIcon.getBitmap();
            if (bitmap != null) {
                if (owner.item != null) {
                    owner.item.getResult().setDetail(
                            resultIcon.getIconPath());
                }
                owner.itemView.iconView.setImageBitmap(bitmap);
            }
        }
    }
}
