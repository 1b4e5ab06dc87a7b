/*
 * Rebuilds an NdFeeInfoSubscribe from two ints read in order, subscribe type and then subscribe
 * days; the values are taken as written, with no range check.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdFeeInfoSubscribe;

public final class NdFeeInfoSubscribeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdFeeInfoSubscribe ndFeeInfoSubscribe = new NdFeeInfoSubscribe();
        NdFeeInfoSubscribe.setSubscribeType(ndFeeInfoSubscribe, parcel.readInt());
        NdFeeInfoSubscribe.setSubscribeDays(ndFeeInfoSubscribe, parcel.readInt());
        return ndFeeInfoSubscribe;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
