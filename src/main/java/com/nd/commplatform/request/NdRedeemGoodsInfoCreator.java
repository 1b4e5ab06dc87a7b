/*
 * Rebuilds an NdRedeemGoodsInfo from a goods id string followed by an int count, using the
 * object's instance setters; the writer must put the string first and the int second.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdRedeemGoodsInfo;

public final class NdRedeemGoodsInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdRedeemGoodsInfo ndRedeemGoodsInfo = new NdRedeemGoodsInfo();
        ndRedeemGoodsInfo.setGoodsId(parcel.readString());
        ndRedeemGoodsInfo.setCount(parcel.readInt());
        return ndRedeemGoodsInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
