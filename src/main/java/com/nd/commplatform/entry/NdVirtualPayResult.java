/*
 * Reports a payment outcome: a success flag, an order id, a numeric code and a message. Static
 * setters that take the target and instance setters write the same fields, and writeToParcel
 * flattens them for the CREATOR.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.VirtualPayResultCreator;

public class NdVirtualPayResult implements Parcelable {
	private boolean success;
	private String orderId;
	/**
	 * Code starts at 0, message at null and success at false until a setter runs.
	 */
	private int code = 0;
	private String message;

	public static final Parcelable.Creator CREATOR = new VirtualPayResultCreator();

	public static void setCode(NdVirtualPayResult ndVirtualPayResult, int code) {
		ndVirtualPayResult.code = code;
	}

	public static void setOrderId(NdVirtualPayResult ndVirtualPayResult, String orderId) {
		ndVirtualPayResult.orderId = orderId;
	}

	public static void setSuccess(NdVirtualPayResult ndVirtualPayResult, boolean success) {
		ndVirtualPayResult.success = success;
	}

	public static void setMessage(NdVirtualPayResult ndVirtualPayResult, String message) {
		ndVirtualPayResult.message = message;
	}

	public final void setCode(int case1) {
		this.code = case1;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setSuccess(boolean btest2) {
		success = btest2;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String nvalue) {
		this.orderId = nvalue;
	}

	public final int getCode() {
		return code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// success goes out as int 1 or 0, followed by orderId, code and message; the reader must
		// use this order.
		dest.writeInt(success ? 1 : 0);
		dest.writeString(orderId);
		dest.writeInt(code);
		dest.writeString(message);
	}
}
