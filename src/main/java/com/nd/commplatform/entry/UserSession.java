package com.nd.commplatform.entry;

/**
 * Holds the state of one login session; every field starts null, zero or false until the setters
 * fill it in.
 */
public final class UserSession
{
    private NdBaseUserInfo userInfo;
    private ParsedContent  extraInfo;
    private String         token;
    private String         sessionId;
    private int            state     = 0;
    private boolean        loggedIn  = false;

    /**
     * @return The user's basic info.
     */
    public final NdBaseUserInfo getUserInfo()
    {
        return this.userInfo;
    }

    /**
     * @return An instance of {@link ParsedContent} holding the extra info.
     */
    public final ParsedContent getActionInfo()
    {
        // Returns the object stored by setExtraInfo; the name differs from the setter but the
        // field is the same.
        return this.extraInfo;
    }

    /**
     * Get the session identifier.
     * 
     * @return Session identifier.
     */
    public final String getSessionId()
    {
        return this.sessionId;
    }

    /**
     * Check if a user has logged in.
     * 
     * @return <b>true</b> for logged in, <b>false</b> otherwise.
     */
    public final boolean isLoggedIn()
    {
        return this.loggedIn;
    }

    /**
     * Stored as given, with no range check and no getter.
     */
    public final void setState(final int state)
    {
        this.state = state;
    }

    public final void setUserInfo(final NdBaseUserInfo userInfo)
    {
        this.userInfo = userInfo;
    }

    public final void setExtraInfo(final ParsedContent extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    /**
     * Stored as given; no getter reads it back.
     */
    public final void setToken(final String token)
    {
        this.token = token;
    }

    public final void setLoggedIn(final boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }

    public final void setSessionId(final String sessionId)
    {
        this.sessionId = sessionId;
    }
}
