/*
 * Reports one ownership lookup for a product: an order id, a validity flag, a count, a status
 * code, a remark and the product's authorisation data. Values come in through static setters that
 * take the target object, and writeToParcel flattens them for the CREATOR.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdProductOwnershipInfoCreator;

/**
 * 查询商品购买
 * 
 */
public class NdProductOwnershipInfo implements Parcelable {
	private String orderId;
	/**
	 * These defaults hold when no static setter is called: not valid, zero count and status, and a
	 * non-null remark.
	 */
	private boolean valid = false;
	private int count = 0;
	private int status = 0;
	private String remark = "";

	private NdProductAuthInfo authInfo;

	public static final Parcelable.Creator CREATOR = new NdProductOwnershipInfoCreator();

	public static void setCount(NdProductOwnershipInfo productOwnershipInfo, int count) {
		productOwnershipInfo.count = count;
	}

	public static void setAuthInfo(NdProductOwnershipInfo productOwnershipInfo, NdProductAuthInfo authInfo) {
		productOwnershipInfo.authInfo = authInfo;
	}

	public static void setOrderId(NdProductOwnershipInfo productOwnershipInfo, String orderId) {
		productOwnershipInfo.orderId = orderId;
	}

	public static void setValid(NdProductOwnershipInfo productOwnershipInfo, boolean valid) {
		productOwnershipInfo.valid = valid;
	}

	public static void setStatus(NdProductOwnershipInfo productOwnershipInfo, int status) {
		productOwnershipInfo.status = status;
	}

	public static void setRemark(NdProductOwnershipInfo productOwnershipInfo, String remark) {
		productOwnershipInfo.remark = remark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		// No boolean write is used, so valid goes out as int 1 or 0, and the reader must turn that
		// int back into a boolean.
		dest.writeInt(valid ? 1 : 0);
		dest.writeInt(count);
		dest.writeInt(status);
		dest.writeString(remark);
		dest.writeParcelable(authInfo, 0);
	}
}
