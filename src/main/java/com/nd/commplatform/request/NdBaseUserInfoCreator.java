/*
 * Rebuilds an NdBaseUserInfo from a Parcel by reading three strings in fixed order (user name,
 * nick name, avatar URL) through the class's static setters. The writer must use the same order,
 * or the fields shift.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdBaseUserInfo;

public final class NdBaseUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdBaseUserInfo ndBaseUserInfo = new NdBaseUserInfo();
        NdBaseUserInfo.setUserName(ndBaseUserInfo, parcel.readString());
        NdBaseUserInfo.setNickName(ndBaseUserInfo, parcel.readString());
        NdBaseUserInfo.setAvatarUrl(ndBaseUserInfo, parcel.readString());
        return ndBaseUserInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
