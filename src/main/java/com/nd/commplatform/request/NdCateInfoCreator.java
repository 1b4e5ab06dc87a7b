/*
 * Rebuilds an NdCateInfo from two strings, the category name and then its code; the writer must
 * put them in that same order.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdCateInfo;

public final class NdCateInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdCateInfo ndCateInfo = new NdCateInfo();
        NdCateInfo.setCateName(ndCateInfo, parcel.readString());
        NdCateInfo.setCateCode(ndCateInfo, parcel.readString());
        return ndCateInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
