/*
 * Reports the outcome of a payment, namely success, order id, message, trade number, amount and
 * currency, and writes it into a Parcel. Every field is public and there are no setters, so
 * callers assign the fields directly.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdPayResultInfoCreator;

public class NdPayResultInfo implements Parcelable
{
	/**
	 * 是否支付成功
	 */
	public boolean success;
	/**
	 * SDK支付流水号
	 */
	public String orderId;
	/**
	 * 描述
	 */
	public String message;
	/**
	 * 商户订单号
	 */
	public String tradeNo;
	/**
	 * 成功支付的金额
	 */
	public double amount;
	/**
	 * 币种
	 */
	public String currency;

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdPayResultInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// success is written as 1 or 0, then the three strings, then amount, and currency comes
		// last.
		dest.writeInt(success ? 1 : 0);
		dest.writeString(orderId);
		dest.writeString(message);
		dest.writeString(tradeNo);
		dest.writeDouble(amount);
		dest.writeString(currency);
	}
}
