package com.nd.commplatform.entry;

/**
 * The current user's own info: it holds the basic user info.
 */
public final class NdMyUserInfo
{
    private NdBaseUserInfo baseInfo;

    public NdMyUserInfo()
    {
        super();
    }

    public static void setBaseInfo(final NdMyUserInfo myUserInfo, final NdBaseUserInfo baseInfo)
    {
        myUserInfo.baseInfo = baseInfo;
    }
}
