package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdMyBaseInfo;

/**
 * Rebuilds an NdMyBaseInfo from a parcel. The three strings are read in writer order: user name,
 * nick name, avatar URL.
 */
public final class NdMyBaseInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdMyBaseInfo ndMyBaseInfo = new NdMyBaseInfo();
        NdMyBaseInfo.setUserName(ndMyBaseInfo, parcel.readString());
        NdMyBaseInfo.setNickName(ndMyBaseInfo, parcel.readString());
        NdMyBaseInfo.setAvatarUrl(ndMyBaseInfo, parcel.readString());
        return ndMyBaseInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
