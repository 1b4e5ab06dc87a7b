/*
 * Rebuilds an NdBuyInfo by reading, in this order, three strings (name, description, code), two
 * doubles (price, original price), an int quantity and a currency string. Parcel reads are
 * positional, so the writer must use the same sequence and types.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdBuyInfo;

public final class NdBuyInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdBuyInfo ndBuyInfo = new NdBuyInfo();
        ndBuyInfo.setProductName(parcel.readString());
        ndBuyInfo.setProductDesc(parcel.readString());
        ndBuyInfo.setProductCode(parcel.readString());
        ndBuyInfo.setPrice(parcel.readDouble());
        ndBuyInfo.setOriginalPrice(parcel.readDouble());
        ndBuyInfo.setQuantity(parcel.readInt());
        ndBuyInfo.setCurrency(parcel.readString());
        return ndBuyInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
