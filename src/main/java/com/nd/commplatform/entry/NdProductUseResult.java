/*
 * Describes the outcome of using a product: a success flag, a message, a numeric code and the
 * authorisation data returned with it. Static setters fill the fields, and writeToParcel flattens
 * them.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdProductUseResultCreator;

/**
 * 使用商品的返回结果
 * 
 */
public class NdProductUseResult implements Parcelable {

	private boolean success;
	private String message;
	private int code = 0;
	private NdProductAuthInfo authInfo;

	public static final Parcelable.Creator CREATOR = new NdProductUseResultCreator();

	public static void setCode(NdProductUseResult productUseResult, int code) {
		productUseResult.code = code;
	}

	public static void setAuthInfo(NdProductUseResult productUseResult, NdProductAuthInfo authInfo) {
		productUseResult.authInfo = authInfo;
	}

	public static void setMessage(NdProductUseResult productUseResult, String message) {
		productUseResult.message = message;
	}

	public static void setSuccess(NdProductUseResult productUseResult, boolean success) {
		productUseResult.success = success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order is success as int 1 or 0, then message, code and the nested auth info; the
		// reader must follow it exactly.
		dest.writeInt(success ? 1 : 0);
		dest.writeString(message);
		dest.writeInt(code);
		dest.writeParcelable(authInfo, 0);
	}
}
