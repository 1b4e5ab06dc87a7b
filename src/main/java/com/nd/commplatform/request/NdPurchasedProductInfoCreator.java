/*
 * Rebuilds an NdPurchasedProductInfo from product id and order id strings, an int quantity and a
 * nested NdProductAuthInfo, read in that order.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdProductAuthInfo;
import com.nd.commplatform.entry.NdPurchasedProductInfo;

public final class NdPurchasedProductInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdPurchasedProductInfo ndPurchasedProductInfo = new NdPurchasedProductInfo();
        NdPurchasedProductInfo.setProductId(ndPurchasedProductInfo, parcel.readString());
        NdPurchasedProductInfo.setOrderId(ndPurchasedProductInfo, parcel.readString());
        NdPurchasedProductInfo.setQuantity(ndPurchasedProductInfo, parcel.readInt());
        // The auth info is found through NdProductAuthInfo's class loader; if the writer stored a
        // null, the field is set to null.
        NdPurchasedProductInfo.setAuthInfo(ndPurchasedProductInfo, (NdProductAuthInfo) parcel.readParcelable(NdProductAuthInfo.class.getClassLoader()));
        return ndPurchasedProductInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
