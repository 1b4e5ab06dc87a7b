package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdBaseUserInfo;

/**
 * Rebuilds an NdBaseUserInfo from a parcel. The three strings are read in writer order: user name,
 * nick name, avatar URL.
 */
public final class NdMyBaseInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdBaseUserInfo ndMyBaseInfo = new NdBaseUserInfo();
        NdBaseUserInfo.setUserName(ndMyBaseInfo, parcel.readString());
        NdBaseUserInfo.setNickName(ndMyBaseInfo, parcel.readString());
        NdBaseUserInfo.setAvatarUrl(ndMyBaseInfo, parcel.readString());
        return ndMyBaseInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
