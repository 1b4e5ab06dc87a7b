/*
 * Receives the app icon requested by MessageItemHolder.loadIcon. When a bitmap arrives, the icon
 * path goes to the holder's item data through setRankIfBound and the bitmap replaces the default
 * icon.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;

final class MessageIconCallback extends ResponseHandler {

    final MessageItemHolder owner;

    MessageIconCallback(MessageItemHolder ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void onResult(int i, Object object) {
        NdIcon resultIcon = (NdIcon) object;
        if (resultIcon != null) {
            Bitmap bitmap = resultIcon.getBitmap();
            if (bitmap != null) {
                owner.itemData.setRankIfBound(resultIcon.getIconPath());
                owner.itemView.iconView.setImageBitmap(bitmap);
            }
        }
    }
}
