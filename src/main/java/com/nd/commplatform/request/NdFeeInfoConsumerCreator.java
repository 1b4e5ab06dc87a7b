/*
 * Rebuilds an NdFeeInfoConsumer by reading an int consumer type, an id count, the id strings and
 * an int consumer count.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdFeeInfoConsumer;

public final class NdFeeInfoConsumerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdFeeInfoConsumer ndFeeInfoConsumer = new NdFeeInfoConsumer();
        NdFeeInfoConsumer.setConsumerType(ndFeeInfoConsumer, parcel.readInt());
        // The count sizes the array that readStringArray fills. readStringArray reads its own
        // stored length and throws if that differs from the array size, so both values must agree.
        NdFeeInfoConsumer.setConsumerIds(ndFeeInfoConsumer, new String[parcel.readInt()]);
        parcel.readStringArray(NdFeeInfoConsumer.getConsumerIds(ndFeeInfoConsumer));
        NdFeeInfoConsumer.setConsumerCount(ndFeeInfoConsumer, parcel.readInt());
        return ndFeeInfoConsumer;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
