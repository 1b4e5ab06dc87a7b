package com.nd.commplatform.entry;

/**
 * One third-party platform of the platform list: its type id, display name, icon checksum and
 * whether it logs in through its own client (1) or through a web page.
 */
public final class PlatformEntry
{
    private String platformId;
    private String platformName;
    private String checkSum;
    private int    clientLogin;

    public PlatformEntry()
    {
        super();
    }

    public PlatformEntry(final String platformId, final String platformName, final String checkSum,
            final int clientLogin)
    {
        super();
        this.platformId = platformId;
        this.platformName = platformName;
        this.checkSum = checkSum;
        this.clientLogin = clientLogin;
    }

    public final String getPlatformId()
    {
        return this.platformId;
    }

    public final String getPlatformName()
    {
        return this.platformName;
    }

    public final String getCheckSum()
    {
        return this.checkSum;
    }

    public final int getClientLogin()
    {
        return this.clientLogin;
    }
}
