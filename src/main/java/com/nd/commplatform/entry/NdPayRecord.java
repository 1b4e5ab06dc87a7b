/*
 * Holds one payment record, with an order id, a trade number, a product name, a payment time
 * string, a payment type and an amount, and writes it into a Parcel. It is filled only through
 * final instance setters that store values unchecked. Getters return those values unchanged.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdPayRecordCreator;

public class NdPayRecord implements Parcelable
{
	/**
	 * 支付订单号
	 */
	private String orderId;
	/**
	 * 流水号
	 */
	private String tradeNo;
	/**
	 * 商品名称
	 */
	private String productName;
	/**
	 * 支付时间
	 */
	private String payTime;
	/**
	 * 支付类型
	 */
	private int payType = 0;
	/**
	 * 支付金额
	 */
	private double amount = 0;

	public final String getOrderId()
	{
		return orderId;
	}

	public final void setAmount(double amount)
	{
		this.amount = amount;
	}

	public final void setPayType(int payType)
	{
		this.payType = payType;
	}

	public final void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public final String getProductName()
	{
		return productName;
	}

	public final void setProductName(String productName)
	{
		this.productName = productName;
	}

	public final String getPayTime()
	{
		return payTime;
	}

	public final void setPayTime(String payTime)
	{
		this.payTime = payTime;
	}

	public final int getPayType()
	{
		return payType;
	}

	public final void setTradeNo(String tradeNo)
	{
		this.tradeNo = tradeNo;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public final double getAmount()
	{
		return amount;
	}

	public final String getTradeNo()
	{
		return tradeNo;
	}

	public static final Parcelable.Creator CREATOR = new NdPayRecordCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Four strings come first (orderId, tradeNo, productName, payTime), then payType as an int
		// and amount as a double. The reading side has to match these types and this order
		// exactly.
		dest.writeString(orderId);
		dest.writeString(tradeNo);
		dest.writeString(productName);
		dest.writeString(payTime);
		dest.writeInt(payType);
		dest.writeDouble(amount);
	}
}
