package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdMyUserInfo;

/**
 * Rebuilds an NdMyUserInfo. Its only parcel content is one nested NdBaseUserInfo, read with that
 * class's loader.
 */
public final class NdMyUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdMyUserInfo ndMyUserInfo = new NdMyUserInfo();
        NdMyUserInfo.setBaseInfo(ndMyUserInfo, (NdBaseUserInfo) parcel.readParcelable(NdBaseUserInfo.class.getClassLoader()));
        return ndMyUserInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
