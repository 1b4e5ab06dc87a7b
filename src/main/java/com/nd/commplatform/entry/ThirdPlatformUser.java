package com.nd.commplatform.entry;

/**
 * A user of a third-party platform as the platform user list gives it.
 */
public final class ThirdPlatformUser
{
    private String  id;
    private String  nickName;
    private String  iconUrl;
    private boolean invited;

    public ThirdPlatformUser()
    {
        super();
    }

    public final void setId(final String id)
    {
        this.id = id;
    }

    public final void setNickName(final String nickName)
    {
        this.nickName = nickName;
    }

    public final void setIconUrl(final String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public final void setInvited(final boolean invited)
    {
        this.invited = invited;
    }
}
