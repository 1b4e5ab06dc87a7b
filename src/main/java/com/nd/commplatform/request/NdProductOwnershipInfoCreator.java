/*
 * Rebuilds an NdProductOwnershipInfo by reading an order id string, a validity flag, the count and
 * status ints, a remark string and a nested NdProductAuthInfo. The nested object comes last and is
 * read with its own class loader.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdProductAuthInfo;
import com.nd.commplatform.entry.NdProductOwnershipInfo;

public final class NdProductOwnershipInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdProductOwnershipInfo ndProductOwnershipInfo = new NdProductOwnershipInfo();
        NdProductOwnershipInfo.setOrderId(ndProductOwnershipInfo, parcel.readString());
        // Validity is stored as an int: 0 means false, and any other value, for example 1 or -1,
        // means true.
        NdProductOwnershipInfo.setValid(ndProductOwnershipInfo, parcel.readInt() != 0);
        NdProductOwnershipInfo.setCount(ndProductOwnershipInfo, parcel.readInt());
        NdProductOwnershipInfo.setStatus(ndProductOwnershipInfo, parcel.readInt());
        NdProductOwnershipInfo.setRemark(ndProductOwnershipInfo, parcel.readString());
        // readParcelable returns null when the writer stored a null auth info, so this field may
        // be null.
        NdProductOwnershipInfo.setAuthInfo(ndProductOwnershipInfo, (NdProductAuthInfo) parcel.readParcelable(NdProductAuthInfo.class.getClassLoader()));
        return ndProductOwnershipInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
