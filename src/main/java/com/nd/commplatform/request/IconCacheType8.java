/*
 * Singleton LocalIconLoader whose getIconType returns 8; the instance is created on the first
 * getInstance call.
 */
package com.nd.commplatform.request;

public final class IconCacheType8 extends LocalIconLoader
{

    private static IconCacheType8 INSTANCE = null;

    protected IconCacheType8()
    {
    }

    public static IconCacheType8 getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new IconCacheType8();
        return INSTANCE;
    }

    @Override
    final int getIconType()
    {
        return 8;
    }
}
