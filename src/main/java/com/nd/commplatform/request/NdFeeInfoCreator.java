/*
 * Rebuilds an NdFeeInfo by reading a serialized ChannelType and an auto-renew flag stored as an
 * int. It then reads nested NdFeeInfoConsumer and NdFeeInfoSubscribe objects and finally an int of
 * fee flags.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdFeeInfoConsumer;
import com.nd.commplatform.entry.NdFeeInfoSubscribe;

public final class NdFeeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdFeeInfo ndFeeInfo = new NdFeeInfo();
        NdFeeInfo.setFeeType(ndFeeInfo, (ChannelType) parcel.readSerializable());
        // Any non-zero int means true; only 0 gives false.
        NdFeeInfo.setAutoRenew(ndFeeInfo, parcel.readInt() != 0);
        // Each nested object is read with its own class's loader so that its creator can be found;
        // a null written by the sender comes back as null.
        NdFeeInfo.setConsumer(ndFeeInfo, (NdFeeInfoConsumer) parcel.readParcelable(NdFeeInfoConsumer.class.getClassLoader()));
        NdFeeInfo.setSubscribe(ndFeeInfo, (NdFeeInfoSubscribe) parcel.readParcelable(NdFeeInfoSubscribe.class.getClassLoader()));
        NdFeeInfo.setFeeFlags(ndFeeInfo, parcel.readInt());
        return ndFeeInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
