/*
 * Rebuilds an NdProductUseResult by reading a success flag from an int (non-zero is true), a
 * message string, an int code and a nested NdProductAuthInfo, in that order. The nested object is
 * read with its own class's loader so that its creator can be found.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdProductAuthInfo;
import com.nd.commplatform.entry.NdProductUseResult;

public final class NdProductUseResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdProductUseResult ndProductUseResult = new NdProductUseResult();
        NdProductUseResult.setSuccess(ndProductUseResult, parcel.readInt() != 0);
        NdProductUseResult.setMessage(ndProductUseResult, parcel.readString());
        NdProductUseResult.setCode(ndProductUseResult, parcel.readInt());
        NdProductUseResult.setAuthInfo(ndProductUseResult, (NdProductAuthInfo) parcel.readParcelable(NdProductAuthInfo.class.getClassLoader()));
        return ndProductUseResult;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
