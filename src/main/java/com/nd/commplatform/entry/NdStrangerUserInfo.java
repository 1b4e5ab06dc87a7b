/*
 * Holds profile data shown for another user: a nested NdBaseUserInfo, a Gender value, a nickname,
 * a signature, and integer relation and level. Static setters that take the target and instance
 * setters write the same fields. writeToParcel nests the base info as a Parcelable, writes the
 * Gender through Java serialization, then the strings and the two ints.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdStrangerUserInfoCreator;

/**
 * 用户信息
 * 
 */
public class NdStrangerUserInfo implements Parcelable {
    private NdBaseUserInfo baseInfo;
    private Gender extra;
    private String nickname;
    private String signature;
    
    /**
     * Both are plain ints with no range check, and both are 0 until a setter runs.
     */
    private int relation;
    private int level;
    
    public static final Parcelable.Creator CREATOR = new NdStrangerUserInfoCreator();

    public static void setRelation(NdStrangerUserInfo ndStrangerUserInfo, int relation) {
        ndStrangerUserInfo.relation = relation;
    }

    public static void setBaseInfo(NdStrangerUserInfo ndStrangerUserInfo, NdBaseUserInfo baseInfo) {
        ndStrangerUserInfo.baseInfo = baseInfo;
    }

    public static void setExtra(NdStrangerUserInfo ndStrangerUserInfo, Gender extra) {
        ndStrangerUserInfo.extra = extra;
    }

    public static void setNickname(NdStrangerUserInfo ndStrangerUserInfo, String nickname) {
        ndStrangerUserInfo.nickname = nickname;
    }

    public static void setLevel(NdStrangerUserInfo ndStrangerUserInfo, int level) {
        ndStrangerUserInfo.level = level;
    }

    public static void setSignature(NdStrangerUserInfo ndStrangerUserInfo, String signature) {
        ndStrangerUserInfo.signature = signature;
    }

    /**
     * 用户的基本信息
     *
     */
    public final NdBaseUserInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Same effect as the static setRelation, applied to this instance.
     */
    public final void setRelation(int value) {
        relation = value;
    }

    public final void setBaseInfo(NdBaseUserInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public final void setExtra(Gender extra) {
        this.extra = extra;
    }

    /**
     * 用户的昵称
     *
     */
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 用户的其他信息
     *
     */
    public final Gender getExtra() {
        return extra;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * 用户的个性签名
     *
     */
    public final void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 用户的昵称
     *
     */
    public final String getNickname() {
        return nickname;
    }

    public final String getSignature() {
        return signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getRelation() {
        return relation;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mixes three encodings: Parcelable for baseInfo, Serializable for extra, then strings and
		// ints. The reader has to use the matching read calls in this order, or every later value
		// shifts.
		dest.writeParcelable(baseInfo, 0);
		dest.writeSerializable(extra);
		dest.writeString(nickname);
		dest.writeString(signature);
		
		dest.writeInt(relation);
		dest.writeInt(level);
	}
}
