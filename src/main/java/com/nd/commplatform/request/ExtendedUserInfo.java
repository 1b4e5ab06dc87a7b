/*
 * Adds a free-text extra string, starting empty, to NdUserInfo, along with a field-by-field clone.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdUserInfo;

public class ExtendedUserInfo extends NdUserInfo implements Cloneable {
    private String extraInfo = "";

    public ExtendedUserInfo() {
    }
    
    public final String getExtraInfo() {
        return extraInfo;
    }
    
    public final void setExtraInfo(String aExtra) {
        extraInfo = aExtra;
    }
    
    @Override
    protected Object clone() {
        // The copy is built from a new instance and setters rather than super.clone(), so only the
        // properties listed here carry over. A property added to the user info must be copied here
        // too, or the clone keeps what a new instance holds.
        ExtendedUserInfo info = new ExtendedUserInfo();
        info.setPhone(getPhone());
        info.setEmail(getEmail());
        info.setAvatar(getAvatar());
        info.setBirthday(getBirthday());
        info.setRegion(getRegion());
        info.setMobile(getMobile());
        info.setNickname(getNickname());
        info.setRealName(getRealName());
        info.setAddress(getAddress());
        info.extraInfo = this.extraInfo;
        info.setExtra(getExtra());
        info.setSignature(getSignature());
        info.setUserName(getUserName());
        return info;
    }
}
