/*
 * Receives the result of the app query started by ActivityDescriptionIconBinder.loadIcon. A
 * non-null icon with a bitmap replaces the view's placeholder, and its path becomes the data
 * source's icon URL.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;

final class IconLoadCallback2 extends ResponseHandler {

    final ActivityDescriptionIconBinder owner;

    IconLoadCallback2(ActivityDescriptionIconBinder icon) {
        this.owner = icon;
    }

    @Override
    public final void onResult(int status, Object obj) {
        // status is ignored, so a null object or a null bitmap leaves the placeholder showing.
        NdIcon icon = (NdIcon) obj;
        if (icon != null) {
            Bitmap bm = icon.getBitmap();
            if (bm != null) {
                ((NdActivityDescriptionPlusImageView)owner.view).
                    imageView.setImageBitmap(bm);
                ((IconDataSource)owner.dataSource)
                    .setIconUrl(icon.getIconPath());
            }
        }
    }
}
