/*
 * Rebuilds an NdPayRecord from four strings (order id, trade number, product name, pay time), an
 * int pay type and a double amount, read in this order. The pay time stays a string and is not
 * parsed here.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdPayRecord;

public final class NdPayRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdPayRecord ndPayRecord = new NdPayRecord();
        ndPayRecord.setOrderId(parcel.readString());
        ndPayRecord.setTradeNo(parcel.readString());
        ndPayRecord.setProductName(parcel.readString());
        ndPayRecord.setPayTime(parcel.readString());
        ndPayRecord.setPayType(parcel.readInt());
        ndPayRecord.setAmount(parcel.readDouble());
        return ndPayRecord;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
