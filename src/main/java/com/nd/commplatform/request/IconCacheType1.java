/*
 * Singleton LocalIconLoader whose getIconType returns 1; the instance is created on the first
 * getInstance call.
 */
package com.nd.commplatform.request;

public final class IconCacheType1 extends LocalIconLoader
{

    private static IconCacheType1 INSTANCE = null;

    protected IconCacheType1()
    {
    }

    public static IconCacheType1 getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new IconCacheType1();
        return INSTANCE;
    }

    @Override
    final int getIconType()
    {
        return 1;
    }
}
