/*
 * Rebuilds an NdAchieveUnlockInfo from a Parcel by reading the name, the unlock time and the
 * description in that fixed order. The writing side must use the same order, or every later read
 * shifts.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdAchieveUnlockInfo;

public final class AchieveUnlockInfoCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel source) {
        NdAchieveUnlockInfo info = new NdAchieveUnlockInfo();
        NdAchieveUnlockInfo.setName(info, source.readString());
        NdAchieveUnlockInfo.setUnlockTime(info, source.readLong());
        NdAchieveUnlockInfo.setDescription(info, source.readString());
        return info;
    }

    public Object[] newArray(int size) {
        return null;
    }
}
