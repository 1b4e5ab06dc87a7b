/*
 * Records one purchased product by product id, order id, quantity and authorisation data. Static
 * setters fill a given instance, and writeToParcel flattens it for the CREATOR.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdPurchasedProductInfoCreator;

/**
 * 已购买商品信息
 * 
 */
public class NdPurchasedProductInfo implements Parcelable {
	private String productId;
	private String orderId;
	/**
	 * Stays zero until setQuantity is called on this object.
	 */
	private int quantity = 0;

	private NdProductAuthInfo authInfo;
	
	public static final Parcelable.Creator CREATOR = new NdPurchasedProductInfoCreator();

    public static void setQuantity(NdPurchasedProductInfo ndPurchasedProductInfo, int quantity) {
        ndPurchasedProductInfo.quantity = quantity;
    }

    public static void setAuthInfo(NdPurchasedProductInfo ndPurchasedProductInfo, NdProductAuthInfo authInfo) {
        ndPurchasedProductInfo.authInfo = authInfo;
    }

	public static void setProductId(NdPurchasedProductInfo ndPurchasedProductInfo, String productId) {
        ndPurchasedProductInfo.productId = productId;
    }

    public static void setOrderId(NdPurchasedProductInfo ndPurchasedProductInfo, String orderId) {
        ndPurchasedProductInfo.orderId = orderId;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as two strings, an int, then the nested auth info; keep this order in step with
		// the reader.
		dest.writeString(productId);
		dest.writeString(orderId);
		dest.writeInt(quantity);
		dest.writeParcelable(authInfo, 0);
	}
}
