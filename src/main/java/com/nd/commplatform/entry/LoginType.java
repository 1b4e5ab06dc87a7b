package com.nd.commplatform.entry;

/**
 * How the current user is logged in, as PlatformApi.getLoginType reports it.
 */
public enum LoginType
{
    AccountLogin,
    GuestLogin,
    NotLogin
}
