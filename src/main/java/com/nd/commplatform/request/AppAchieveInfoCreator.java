/*
 * Rebuilds an NdAppAchieveInfo from a Parcel by reading nine fields in a fixed order. The writer
 * must emit the same sequence, because one field out of place shifts every field after it.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdAppAchieveInfo;

public final class AppAchieveInfoCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel source) {
        NdAppAchieveInfo info = new NdAppAchieveInfo();
        NdAppAchieveInfo.setName(info, source.readString());
        NdAppAchieveInfo.setIconUrl(info, source.readString());
        NdAppAchieveInfo.setDescription(info, source.readString());
        // The unlocked flag travels as an int: any nonzero value becomes true and 0 becomes false.
        NdAppAchieveInfo.setUnlocked(info, source.readInt() != 0);
        NdAppAchieveInfo.setStartTime(info, source.readString());
        NdAppAchieveInfo.setEndTime(info, source.readString());
        NdAppAchieveInfo.setCategory(info, source.readString());
        NdAppAchieveInfo.setImageUrl(info, source.readString());
        NdAppAchieveInfo.setDetailUrl(info, source.readString());
        return info;
    }

    public Object[] newArray(int size) {
        return null;
    }

}
