/*
 * Collects login form input: a username, a password, and remember-me and auto-login flags that
 * both start false; isComplete tells whether both strings are present and non-empty.
 */
package com.nd.commplatform.entry;

public final class LoginInput
{
    private String  username;
    private String  password;
    private boolean rememberMe = false;
    private boolean autoLogin  = false;

    public LoginInput()
    {
        super();
    }

    public final String getUsername()
    {
        return this.username;
    }

    public final void setUsername(String username)
    {
        // Leading and trailing whitespace is dropped, so "  bob " is stored as "bob" and an
        // all-space name becomes "".
        if (username != null) {
            username = username.trim();
        }
        this.username = username;
    }

    public final void setRememberMe(final boolean rememberMe)
    {
        this.rememberMe = rememberMe;
    }

    public final String getPassword()
    {
        return this.password;
    }

    public final void setPassword(final String password)
    {
        this.password = password;
    }

    public final void setAutoLogin(final boolean autoLogin)
    {
        this.autoLogin = autoLogin;
    }

    public final boolean isRememberMe()
    {
        return this.rememberMe;
    }

    public final boolean isAutoLogin()
    {
        return this.autoLogin;
    }

    public final boolean isComplete()
    {
        // The password is not trimmed, so a password of " " counts as complete while a username of
        // " " does not, having been trimmed to "".
        return this.username != null
            && this.password != null
            && this.username.equals("") == false
            && this.password.equals("") == false;
    }

}
