package com.nd.commplatform.entry;

/**
 * An account bound to the current user: its type, its name and whether an access token is held
 * for it.
 */
public final class BoundAccount
{
    private int     accountType;
    private String  accountName;
    private boolean hasAccessToken;

    public BoundAccount()
    {
        super();
    }

    public BoundAccount(final int accountType, final String accountName)
    {
        super();
        this.accountType = accountType;
        this.accountName = accountName;
    }

    public final void setAccountType(final int accountType)
    {
        this.accountType = accountType;
    }

    public final void setAccountName(final String accountName)
    {
        this.accountName = accountName;
    }

    public final void setHasAccessToken(final boolean hasAccessToken)
    {
        this.hasAccessToken = hasAccessToken;
    }
}
