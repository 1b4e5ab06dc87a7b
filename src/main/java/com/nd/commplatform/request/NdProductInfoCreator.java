/*
 * Rebuilds an NdProductInfo by reading five strings, two doubles, two more strings and a nested
 * NdFeeInfo. The first string goes through the instance name setter, followed by the code and the
 * id. The fourth string goes to the static name setter, and the doubles are price and original
 * price. The icon and detail URLs follow.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdFeeInfo;
import com.nd.commplatform.entry.NdProductInfo;

public final class NdProductInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdProductInfo ndProductInfo = new NdProductInfo();
        ndProductInfo.setProductName(parcel.readString());
        NdProductInfo.setProductCode(ndProductInfo, parcel.readString());
        ndProductInfo.setProductId(parcel.readString());
        NdProductInfo.setProductName(ndProductInfo, parcel.readString());
        NdProductInfo.setPrice(ndProductInfo, parcel.readDouble());
        NdProductInfo.setOriginalPrice(ndProductInfo, parcel.readDouble());
        NdProductInfo.setIconUrl(ndProductInfo, parcel.readString());
        NdProductInfo.setDetailUrl(ndProductInfo, parcel.readString());
        // The fee part is found through NdFeeInfo's class loader and is null if the writer stored
        // none.
        NdProductInfo.setFee(ndProductInfo, (NdFeeInfo) parcel.readParcelable(NdFeeInfo.class.getClassLoader()));
        return ndProductInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
