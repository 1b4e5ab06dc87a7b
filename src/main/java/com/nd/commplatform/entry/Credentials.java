/*
 * Plain username and password pair; unlike LoginInput, neither setter trims or checks its value,
 * so both fields hold exactly what was passed, null included.
 */
package com.nd.commplatform.entry;

public final class Credentials
{
    private String username;
    private String password;

    public Credentials()
    {
        super();
    }

    public final String getUsername()
    {
        return this.username;
    }

    public final void setUsername(final String username)
    {
        this.username = username;
    }

    public final String getPassword()
    {
        return this.password;
    }

    public final void setPassword(final String password)
    {
        this.password = password;
    }

}
