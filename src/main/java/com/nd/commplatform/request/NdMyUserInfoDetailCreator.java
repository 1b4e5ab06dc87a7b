/*
 * Rebuilds an NdMyUserInfoDetail whose parcel holds only one nested NdUserInfo, read with
 * NdUserInfo's class loader; a null written by the sender stays null.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.entry.NdUserInfo;

public final class NdMyUserInfoDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdMyUserInfoDetail ndMyUserInfoDetail = new NdMyUserInfoDetail();
        NdMyUserInfoDetail.setUserInfo(ndMyUserInfoDetail, (NdUserInfo) parcel.readParcelable(NdUserInfo.class.getClassLoader()));
        return ndMyUserInfoDetail;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
