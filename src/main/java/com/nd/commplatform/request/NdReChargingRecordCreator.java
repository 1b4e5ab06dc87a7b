/*
 * Rebuilds an NdReChargingRecord from order number, pay time and status strings followed by a
 * double amount. The order and types must match what the writer put into the parcel.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdReChargingRecord;

public final class NdReChargingRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdReChargingRecord ndReChargingRecord = new NdReChargingRecord();
        ndReChargingRecord.setOrderNo(parcel.readString());
        ndReChargingRecord.setPayTime(parcel.readString());
        ndReChargingRecord.setStatus(parcel.readString());
        ndReChargingRecord.setAmount(parcel.readDouble());
        return ndReChargingRecord;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
