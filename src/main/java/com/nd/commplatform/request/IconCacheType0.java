/*
 * Singleton LocalIconLoader whose getIconType returns 0; the instance is created on the first
 * getInstance call.
 */
package com.nd.commplatform.request;

public final class IconCacheType0 extends LocalIconLoader
{

    private static IconCacheType0 INSTANCE = null;

    protected IconCacheType0()
    {
    }

    public static IconCacheType0 getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new IconCacheType0();
        return INSTANCE;
    }

    @Override
    final int getIconType()
    {
        return 0;
    }
}
