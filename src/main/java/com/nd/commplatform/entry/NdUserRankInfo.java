/*
 * Holds one user's leaderboard entry: user id, name, avatar, level, score, title and region, all
 * as strings, so level and score are not numbers here. Static setters that take the target and
 * instance setters write the same fields. writeToParcel emits the seven strings in declaration
 * order for the CREATOR.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.UserRankInfoCreator;

public class NdUserRankInfo implements Parcelable {
	private String userId;
	private String userName;
	private String avatar;
	private String level;
	private String score;
	private String title;
	private String region;

	/**
	 * The CREATOR has to read seven strings in the order writeToParcel writes them, so adding a
	 * field means changing both.
	 */
	public static final Parcelable.Creator CREATOR = new UserRankInfoCreator();

    public static void setUserId(NdUserRankInfo ndUserRankInfo, String userId) {
        ndUserRankInfo.userId = userId;
    }

    public static void setUserName(NdUserRankInfo ndUserRankInfo, String userName) {
        ndUserRankInfo.userName = userName;
    }

    public static void setAvatar(NdUserRankInfo ndUserRankInfo, String avatar) {
        ndUserRankInfo.avatar = avatar;
    }

    public static void setLevel(NdUserRankInfo ndUserRankInfo, String level) {
        ndUserRankInfo.level = level;
    }

    public static void setScore(NdUserRankInfo ndUserRankInfo, String score) {
        ndUserRankInfo.score = score;
    }

    public static void setTitle(NdUserRankInfo ndUserRankInfo, String title) {
        ndUserRankInfo.title = title;
    }

    public static void setRegion(NdUserRankInfo ndUserRankInfo, String region) {
        ndUserRankInfo.region = region;
    }
    
    public final String getUserId() {
        return userId;
    }
    
    /**
     * The argument goes into userId, and getUserId returns it unchanged.
     */
    public final void setUserId(String nickname) {
        this.userId = nickname;
    }
    
    public final String getUserName() {
        return userName;
    }
    
    public final void setUserName(String userName) {
        this.userName = userName;
    }
    
    public final String getAvatar() {
        return avatar;
    }
    
    public final void setAvatar(String value) {
        this.avatar = value;
    }
    
    public final String getLevel() {
        return level;
    }
    
    /**
     * Level stays text, so callers that compare levels must parse it first; as strings, "10" sorts
     * before "9".
     */
    public final void setLevel(String value) {
        this.level = value;
    }
    
    public final String getScore() {
        return score;
    }
    
    public final void setScore(String value) {
        this.score = value;
    }
    
    public final String getRegion() {
        return region;
    }
    
    public final void setTitle(String value) {
        title = value;
    }
    
    public final void setRegion(String value) {
        region = value;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed: writeString writes a null marker, and the reader gets null
        // back.
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeString(level);
        dest.writeString(score);
        dest.writeString(title);
        dest.writeString(region);
    }
    
}
