/*
 * Receives the icon requested for one platform row and sets it on that row's ImageView. Only a
 * zero code with a non-null icon and bitmap changes the view; any other reply leaves the layout's
 * image in place.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.PlatformEntry;

final class PlatformIconCallback extends ResponseHandler {
    
    final PlatformListContent2 outer;
    
    private ImageView iconView;
    
    private PlatformEntry platformInfo;
    
    public PlatformIconCallback(PlatformListContent2 outer,  ImageView iconView, PlatformEntry platformInfo) {
        this.outer = outer;
        this.iconView = iconView;
        this.platformInfo = platformInfo;
    }
    
    @Override
    public final void onResult(int responseCode, Object data) {
        NdIcon ndIcon = (NdIcon)data;
        if(responseCode == 0 && ndIcon != null) {
            Bitmap bitmap = ndIcon.getBitmap();
            if(bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
        }
    }
}
