/*
 * Rebuilds an NdFriendUserInfo by assigning its public fields directly. It reads a nested
 * NdBaseUserInfo (using NdFriendUserInfo's class loader), then the remark and alias strings, then
 * an int friend type.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdFriendUserInfo;

public final class NdFriendUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdFriendUserInfo ndFriendUserInfo = new NdFriendUserInfo();
        ndFriendUserInfo.userInfo = (NdBaseUserInfo) parcel.readParcelable(NdFriendUserInfo.class.getClassLoader());
        ndFriendUserInfo.remark = parcel.readString();
        ndFriendUserInfo.alias = parcel.readString();
        ndFriendUserInfo.friendType = parcel.readInt();
        return ndFriendUserInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
