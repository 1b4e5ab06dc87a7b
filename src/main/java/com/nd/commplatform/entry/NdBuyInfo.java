/*
 * Describes a purchase of one product, with name, description and code, unit price, original
 * price, quantity and currency, and writes it into a Parcel. Unlike the neighbouring classes, it
 * is filled only through final instance setters, and there are no static setters. No setter
 * validates its input, so a negative price or quantity, or a null currency, is kept and written
 * unchanged. The numeric fields start at 0 when they are never set.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdBuyInfoCreator;

public class NdBuyInfo implements Parcelable
{
	/**
	 * 商品名称
	 */
	private String productName;
	/**
	 * 商品描述
	 */
	private String productDesc;
	/**
	 * 商品代码
	 */
	private String productCode;
	/**
	 * 单件商品售价
	 */
	private double price = 0;
	/**
	 * 原价
	 */
	private double originalPrice = 0;
	/**
	 * 购买数量
	 */
	private int quantity = 0;
	/**
	 * 币种
	 */
	private String currency;

	public final String getProductName()
	{
		return productName;
	}

	public final void setPrice(double price)
	{
		this.price = price;
	}

	public final void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public final void setProductName(String productName)
	{
		this.productName = productName;
	}

	public final String getProductDesc()
	{
		return productDesc;
	}

	public final void setOriginalPrice(double originalPrice)
	{
		this.originalPrice = originalPrice;
	}

	public final void setProductDesc(String productDesc)
	{
		this.productDesc = productDesc;
	}

	public final String getProductCode()
	{
		return productCode;
	}

	public final void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public final double getPrice()
	{
		return price;
	}

	public final void setCurrency(String currency)
	{
		this.currency = currency;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public final double getOriginalPrice()
	{
		return originalPrice;
	}

	public final int getQuantity()
	{
		return quantity;
	}

	public final String getCurrency()
	{
		return currency;
	}

	/**
	 * The reader side of this class; it must consume three strings, two doubles, an int and a
	 * string in that sequence.
	 */
	public static final Parcelable.Creator CREATOR = new NdBuyInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Strings and numbers are interleaved as productName, productDesc, productCode, price,
		// originalPrice, quantity, currency. A mismatch in type or position on the reading side
		// shifts every later value.
		dest.writeString(productName);
		dest.writeString(productDesc);
		dest.writeString(productCode);
		dest.writeDouble(price);
		dest.writeDouble(originalPrice);
		dest.writeInt(quantity);
		dest.writeString(currency);
	}
}
