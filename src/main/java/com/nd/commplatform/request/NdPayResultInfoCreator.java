/*
 * Rebuilds an NdPayResultInfo by assigning its public fields: a success flag from an int, where
 * non-zero means true, then order id, message and trade number strings, a double amount and a
 * currency string. The writer must follow the same order and types.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdPayResultInfo;

public final class NdPayResultInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdPayResultInfo ndPayResultInfo = new NdPayResultInfo();
        ndPayResultInfo.success = parcel.readInt() != 0;
        ndPayResultInfo.orderId = parcel.readString();
        ndPayResultInfo.message = parcel.readString();
        ndPayResultInfo.tradeNo = parcel.readString();
        ndPayResultInfo.amount = parcel.readDouble();
        ndPayResultInfo.currency = parcel.readString();
        return ndPayResultInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
