/*
 * Rebuilds an NdRankInfo from four strings read in order: name, score, rank and avatar URL. Score
 * and rank stay strings and are not parsed into numbers, so any text the writer stored passes
 * through.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdRankInfo;

public final class NdRankInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdRankInfo ndRankInfo = new NdRankInfo();
        NdRankInfo.setName(ndRankInfo, parcel.readString());
        NdRankInfo.setScore(ndRankInfo, parcel.readString());
        NdRankInfo.setRank(ndRankInfo, parcel.readString());
        NdRankInfo.setAvatarUrl(ndRankInfo, parcel.readString());
        return ndRankInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
