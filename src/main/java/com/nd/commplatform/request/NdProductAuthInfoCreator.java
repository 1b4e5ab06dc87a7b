/*
 * Rebuilds an NdProductAuthInfo from an int auth type, the product name and auth code strings, and
 * an authorized flag stored as an int. Several other records in this package nest an
 * NdProductAuthInfo inside their own parcels.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdProductAuthInfo;

public final class NdProductAuthInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdProductAuthInfo ndProductAuthInfo = new NdProductAuthInfo();
        NdProductAuthInfo.setAuthType(ndProductAuthInfo, parcel.readInt());
        NdProductAuthInfo.setProductName(ndProductAuthInfo, parcel.readString());
        NdProductAuthInfo.setAuthCode(ndProductAuthInfo, parcel.readString());
        // Only 0 gives false; any other stored value, for example 1 or -1, gives true.
        NdProductAuthInfo.setAuthorized(ndProductAuthInfo, parcel.readInt() != 0);
        return ndProductAuthInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
