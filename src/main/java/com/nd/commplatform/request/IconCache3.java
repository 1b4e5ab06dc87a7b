/*
 * Singleton icon cache that downloads icons through PhotoRequest and stores them through the
 * IconCache base. Each download carries an IconCacheCallback. That callback saves or removes the
 * result, then calls onIconLoaded, which passes it to dispatchIcon. returnIcon hands a finished
 * icon to a single handler with result code 0. generateIcons fills the cache from a local bitmap
 * at four sizes without any request.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.entry.NdIcon;

import com.nd.commplatform.ResponseHandler;

public final class IconCache3 extends IconCache
{

    private static IconCache3 INSTANCE = null;

    protected IconCache3()
    {
    }

    public static IconCache3 getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new IconCache3();
        return INSTANCE;
    }

    @Override
    final void onIconLoaded(IconKey iconkey, int i, NdIcon ndicon)
    {
        dispatchIcon(iconkey, i, ndicon);
    }

    @Override
    protected final void downloadIcon(String s, int i, Context context)
    {
        (new PhotoRequest()).sendRequest(s, String.valueOf(i), context, new IconCacheCallback(this, s, i));
    }

    @Override
    final void returnIcon(NdIcon ndicon, ResponseHandler responsehandler)
    {
        // A null or cancelled handler receives nothing.
        if (responsehandler != null && !responsehandler.isCancelled())
            responsehandler.onResult(0, ndicon);
    }

    /**
     * Stores one icon per type index 0 to 3 under key s, all with path s1, and returns s1
     * unchanged.
     */
    public final String generateIcons(String s, String s1, Bitmap bitmap)
    {
        int i = bitmap.getWidth();
        int j = bitmap.getHeight();
        int ai[] = new int[4];
        ai[0] = 16;
        ai[1] = 48;
        ai[2] = 120;
        ai[3] = 160;
        // scale the longer side to each target size, keeping the aspect ratio
        for (int k = 0; k < 4; k++)
        {
            int l = ai[k];
            int i1 = ai[k];
            // Example: a 200x100 bitmap at target 48 gives 48x24, and a 100x200 one gives 24x48;
            // integer division truncates the short side.
            if (i > j)
                i1 = (l * j) / i;
            else
                l = (i1 * i) / j;
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, l, i1, false);
            IconKey iconkey = new IconKey();
            iconkey.setIconKey(s);
            iconkey.setIconType(k);
            NdIcon ndicon = new NdIcon();
            ndicon.setIconUrl(s);
            ndicon.setIconType(k);
            ndicon.setBitmap(bitmap1);
            ndicon.setIconPath(s1);
            saveIcon(iconkey, ndicon);
        }

        return s1;
    }
}
