/*
 * Pairs a product name with a product code and writes both into a Parcel. Either field can be set
 * through a static setter that takes the object first, or through the final instance setters. Both
 * kinds store the value unchecked, and getters return what was last stored.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.BaseProductInfoCreator;

public class NdBaseProductInfo implements Parcelable
{
	/**
	 * 商品名称
	 */
	private String productName;

	/**
	 * 商品代码
	 */
	private String productCode;

	public static void setProductName(NdBaseProductInfo productInfo,
			String productName)
	{
		productInfo.productName = productName;
	}

	public static void setProductCode(NdBaseProductInfo productInfo,
			String productCode)
	{
		productInfo.productCode = productCode;
	}

	public final String getProductName()
	{
		return productName;
	}

	public final void setProductName(String productName)
	{
		this.productName = productName;
	}

	public final String getProductCode()
	{
		return productCode;
	}

	public final void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Counterpart of writeToParcel; it must read productName first and productCode second.
	 */
	public static final Parcelable.Creator CREATOR = new BaseProductInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Name first, then code; nothing else is written, so the parcel holds exactly two strings.
		dest.writeString(productName);
		dest.writeString(productCode);
	}
}
