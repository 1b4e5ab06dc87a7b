/*
 * Completion handler for an IconCache3 download. A downloaded icon is cached, unless its path
 * equals one fixed string; in that case the cache entry is dropped and the bitmap cleared. Either
 * way the owner's onIconLoaded is then called.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;

import com.nd.commplatform.entry.NdIcon;

import com.nd.commplatform.ResponseHandler;

final class IconCacheCallback extends ResponseHandler
{

    final IconCache3 owner;
    private String iconKey;
    private int iconSize;

    public IconCacheCallback(IconCache3 iconcache3, String s, int i)
    {
        super();
        owner = iconcache3;
        iconKey = s;
        iconSize = i;
    }

    @Override
    public final void onResult(int i, Object obj)
    {
        NdIcon ndicon = (NdIcon)obj;
        IconKey iconkey;
        // With no icon, the key is rebuilt from the URL and size given at construction, so the
        // owner can still notify that request's listeners with a null icon.
        if (ndicon == null)
        {
            iconkey = new IconKey();
            iconkey.setIconKey(iconKey);
            iconkey.setIconType(iconSize);
        } else
        {
            ndicon.setVisible(false);
            iconkey = new IconKey();
            iconkey.setIconKey(ndicon.getIconUrl());
            iconkey.setIconType(ndicon.getIconType());
            // Any other path is saved. For this one, the stale entry is removed and the bitmap
            // cleared before dispatch.
            if (!"ffffffffffffffffffffffffffffffff".equals(ndicon.getIconPath()))
            {
                owner.saveIcon(iconkey, ndicon);
            } else
            {
                owner.removeIcon(iconkey);
                ndicon.setBitmap((Bitmap)null);
            }
        }
        owner.onIconLoaded(iconkey, i, ndicon);
    }
}
