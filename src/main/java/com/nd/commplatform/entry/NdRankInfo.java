/*
 * Holds one leaderboard row: a user's name, score, rank and avatar link, with score and rank kept
 * as text rather than numbers. It can be filled through static setters that take the target or
 * through instance setters, and writeToParcel emits the four strings in declaration order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdRankInfoCreator;

public class NdRankInfo implements Parcelable {
    /**
     * 用户名称
     */
    private String name;
    /**
     * 分值
     */
    private String score;
    /**
     * 排行
     */
    private String rank;
    /**
     * 用户头像URL
     */
    private String avatarUrl;
    
    /**
     * Parcelable needs this public static CREATOR, and it must read the four strings in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new NdRankInfoCreator();

    public static void setName(NdRankInfo ndRankInfo, String name) {
        ndRankInfo.name = name;
    }

    public static void setScore(NdRankInfo ndRankInfo, String score) {
        ndRankInfo.score = score;
    }

    public static void setRank(NdRankInfo ndRankInfo, String rank) {
        ndRankInfo.rank = rank;
    }

    public static void setAvatarUrl(NdRankInfo ndRankInfo, String avatarUrl) {
        ndRankInfo.avatarUrl = avatarUrl;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final String getScore() {
        return score;
    }
    
    public final void setScore(String score) {
        this.score = score;
    }
    
    public final String getAvatarUrl() {
        return avatarUrl;
    }
    
    public final void setRank(String rank) {
        this.rank = rank;
    }
    
    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is allowed, because Parcel.writeString writes a null marker that reads back
        // as null.
        dest.writeString(name);
        dest.writeString(score);
        dest.writeString(rank);
        dest.writeString(avatarUrl);
    }
}
