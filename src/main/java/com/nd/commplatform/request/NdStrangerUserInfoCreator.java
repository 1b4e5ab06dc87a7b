/*
 * Rebuilds an NdStrangerUserInfo by reading a nested NdBaseUserInfo, a serialized Gender value,
 * the nickname and signature strings, and then the relation and level ints. The nested object is
 * read through NdBaseUserInfo's class loader so that its creator can be found.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdStrangerUserInfo;

public final class NdStrangerUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdStrangerUserInfo ndStrangerUserInfo = new NdStrangerUserInfo();
        NdStrangerUserInfo.setBaseInfo(ndStrangerUserInfo, (NdBaseUserInfo) parcel.readParcelable(NdBaseUserInfo.class.getClassLoader()));
        // readSerializable returns null if null was written, and the cast then passes that null on
        // to setExtra.
        NdStrangerUserInfo.setExtra(ndStrangerUserInfo, (Gender) parcel.readSerializable());
        NdStrangerUserInfo.setNickname(ndStrangerUserInfo, parcel.readString());
        NdStrangerUserInfo.setSignature(ndStrangerUserInfo, parcel.readString());
        NdStrangerUserInfo.setRelation(ndStrangerUserInfo, parcel.readInt());
        NdStrangerUserInfo.setLevel(ndStrangerUserInfo, parcel.readInt());
        return ndStrangerUserInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
