/*
 * Holds a user's profile strings, a Gender value and a bit set in flags that records which of
 * nickname, real name and mobile were set through the checked instance setters. Static setters
 * that take the target object write fields directly and leave flags alone, except setFlags, which
 * replaces it. getAddressName and getFullAddress turn the stored address and region into display
 * text through StringResolver for a given Context. writeToParcel sends flags first, then the
 * profile fields.
 */
package com.nd.commplatform.entry;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.UserInfoCreator;
import com.nd.commplatform.widget.StringResolver;

/**
 * 用户信息
 * 
 */
public class NdUserInfo implements Parcelable {
    /**
     * Bit set built by addFlag: 0x01 nickname, 0x02 real name, 0x04 mobile. For example,
     * setNickname("Tom") followed by setMobile with any non-null string gives 0x01 | 0x04 = 0x05.
     * These setters never clear a bit.
     */
    private int flags = 0;
    private String userName, nickname, avatar, email;
    private String phone;
    private Gender extra;
    private String address, region;
    /**
     * 用户的个性签名
     */
    private String signature;
    /**
     * 用户的真实姓名
     */
    private String realName;
    /**
     * 移动电话
     */
    private String mobile;
    
    private String birthday;

    /**
     * Kept only by the local friend cache; it is not parceled.
     */
    private String country;
    
    public static final Parcelable.Creator CREATOR = new UserInfoCreator();

    /**
     * ORs the bit in, so repeated calls are harmless and earlier bits stay set.
     */
    private void addFlag(int flag) {
        flags |= flag;
    }

    /**
     * Replaces the whole bit set, unlike addFlag, which only adds bits.
     */
    public static void setFlags(NdUserInfo ndUserInfo, int flags) {
        ndUserInfo.flags = flags;
    }

    /**
     * The static setters here skip the instance setters' rules: the nickname has no length check,
     * the signature keeps null, and no flag bits are added.
     */
    public static void setExtra(NdUserInfo ndUserInfo, Gender extra) {
        ndUserInfo.extra = extra;
    }

    public static void setUserName(NdUserInfo ndUserInfo, String userName) {
        ndUserInfo.userName = userName;
    }

    public static void setNickname(NdUserInfo ndUserInfo, String nickname) {
        ndUserInfo.nickname = nickname;
    }

    public static void setAvatar(NdUserInfo ndUserInfo, String avatar) {
        ndUserInfo.avatar = avatar;
    }

    public static void setEmail(NdUserInfo ndUserInfo, String email) {
        ndUserInfo.email = email;
    }

    public static void setPhone(NdUserInfo ndUserInfo, String phone) {
        ndUserInfo.phone = phone;
    }

    public static void setSignature(NdUserInfo ndUserInfo, String signature) {
        ndUserInfo.signature = signature;
    }

    public static void setAddress(NdUserInfo ndUserInfo, String address) {
        ndUserInfo.address = address;
    }

    public static void setRegion(NdUserInfo ndUserInfo, String region) {
        ndUserInfo.region = region;
    }

    public static void setBirthday(NdUserInfo ndUserInfo, String birthday) {
        ndUserInfo.birthday = birthday;
    }

    public static void setRealName(NdUserInfo ndUserInfo, String realName) {
        ndUserInfo.realName = realName;
    }

    public static void setMobile(NdUserInfo ndUserInfo, String mobile) {
        ndUserInfo.mobile = mobile;
    }

    public final String getAddressName(Context context) {
        // Uses only address as the lookup key; region is not passed here, unlike in
        // getFullAddress.
        return StringResolver.getInstance(context).getName(address);
    }
    
    public final void setExtra(Gender extra) {
        this.extra = extra;
    }
    
    public final String getUserName() {
        return userName;
    }
    
    public final String getFullAddress(Context context) {
        // Hands both address and region to the resolver; the text that comes back is decided
        // there.
        return StringResolver.getInstance(context).getFullAddress(address, region);
    }
    
    public final void setUserName(String value) {
        this.userName = value;
    }
    
    public final String getBirthday() {
        return birthday;
    }

    /**
     * The Uin, which UserInfoCompleteListener stores as the user name.
     */
    public final String getUin() {
        return userName;
    }

    /**
     * The icon checksum, which UserInfoCompleteListener stores in the birthday slot.
     */
    public final String getCheckSum() {
        return birthday;
    }
    
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    
    public final String getNickname() {
        return nickname;
    }
    
    public final void setNickname(String value) {
        // Accepts 1 to 20 UTF-16 units. For example, "Tom" is stored and sets bit 0x01, while
        // null, "" or a 21-unit string is ignored, leaving the previous nickname and flags
        // unchanged.
        if (null != value && value.length() > 0 && value.length() <= 20) {
            this.nickname = value;
            addFlag(0x01);
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public final String getAvatar() {
        return avatar;
    }
    
    public final void setAvatar(String value) {
        this.avatar = value;
    }
    
    public final String getEmail() {
        return email;
    }
    
    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * 用户的电话号码
     *
     */
    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final Gender getExtra() {
        return extra;
    }

    public final void setAddress(String value) {
        address = value;
    }

    public final String getAddress() {
        return address;
    }

    public final void setRegion(String value) {
        region = value;
    }

    public final String getRegion() {
        return region;
    }

    /**
     * @param value
     *            用户的个性签名，为null时存为空串
     */
    public final void setSignature(String value) {
        signature = (null == value) ? "" : value;
    }

    public final String getSignature() {
        return signature;
    }

    /**
     * 设置用户的真实姓名
     */
    public final void setRealName(String realName) {
        this.realName = realName;
        // Any non-null value, even an empty string, sets bit 0x02; passing null clears the name
        // but leaves the bit as it was.
        if (realName != null) {
            addFlag(0x02);
        }
    }

    /**
     * 获取用户的真实姓名
     */
    public final String getRealName() {
        return realName;
    }

    /**
     * 设置用户的手机号码
     */
    public final void setMobile(String mobile) {
        this.mobile = mobile;
        // Same pattern with bit 0x04: a non-null mobile sets it, and a later null mobile does not
        // clear it.
        if (mobile != null) {
            addFlag(0x04);
        }
    }

    /**
     * 获取用户的手机号码
     * 
     * @return 用户的手机号码
     */
    public final String getMobile() {
        return mobile;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // this.flags selects the field, because the parameter named flags, which carries
        // Parcelable's write flags, shadows it.
        dest.writeInt(this.flags);
        dest.writeString(userName);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeString(phone);
        // Gender goes through Java serialization, so it must be Serializable; the reader must
        // restore the fields in exactly this order.
        dest.writeSerializable(extra);
        dest.writeString(signature);
        dest.writeString(address);
        dest.writeString(region);
        dest.writeString(birthday);
        dest.writeString(realName);
        dest.writeString(mobile);
    }

}
