/*
 * Singleton LocalIconLoader whose getIconType returns 2; the instance is created on the first
 * getInstance call.
 */
package com.nd.commplatform.request;

public final class IconCacheType2 extends LocalIconLoader
{

    private static IconCacheType2 INSTANCE = null;

    protected IconCacheType2()
    {
    }

    public static IconCacheType2 getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new IconCacheType2();
        return INSTANCE;
    }

    @Override
    final int getIconType()
    {
        return 2;
    }
}
