/*
 * Holds a profile's nickname, avatar URL, region and verified flag; the strings start null and the
 * flag false, and each setter stores its argument as given with no checks or trimming.
 */
package com.nd.commplatform.entry;

public final class ProfileInfo
{
    private String  nickname;
    private boolean verified;
    private String  avatarUrl;
    private String  region;

    public ProfileInfo()
    {
        super();
    }

    public final String getNickname()
    {
        return this.nickname;
    }

    public final void setNickname(final String nickname)
    {
        this.nickname = nickname;
    }

    /**
     * Only the caller decides this flag; nothing in this class derives it from the other fields.
     */
    public final void setVerified(final boolean verified)
    {
        this.verified = verified;
    }

    public final String getAvatarUrl()
    {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(final String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public final String getRegion()
    {
        return this.region;
    }

    public final void setRegion(final String region)
    {
        this.region = region;
    }

    public final boolean isVerified()
    {
        return this.verified;
    }

}
