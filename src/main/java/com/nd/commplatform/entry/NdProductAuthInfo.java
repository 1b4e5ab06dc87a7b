/*
 * Holds a product authorisation result, with an auth type, a product name, an authorised flag and
 * an auth code, and writes it into a Parcel. It is filled only through static setters that take
 * the object first.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdProductAuthInfoCreator;

public class NdProductAuthInfo implements Parcelable
{
	public static void setAuthType(NdProductAuthInfo productAuthInfo,
			int authType)
	{
		productAuthInfo.authType = authType;
	}

	public static void setProductName(NdProductAuthInfo productAuthInfo,
			String productName)
	{
		productAuthInfo.productName = productName;
	}

	public static void setAuthorized(NdProductAuthInfo productAuthInfo,
			boolean authorized)
	{
		productAuthInfo.authorized = authorized;
	}

	public static void setAuthCode(NdProductAuthInfo productAuthInfo,
			String authCode)
	{
		productAuthInfo.authCode = authCode;
	}

	private int authType; // 认证类型
	private String productName; // 商品
	/**
	 * Defaults to true, so the object counts as authorised unless setAuthorized(…, false) is
	 * called.
	 */
	private boolean authorized = true; // 是否认证成功
	private String authCode; // 认证码

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdProductAuthInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order differs from the declaration order: authCode is written before
		// authorized, which goes last as 1 or 0. A reader must follow this method's sequence.
		dest.writeInt(authType);
		dest.writeString(productName);
		dest.writeString(authCode);
		dest.writeInt(authorized ? 1 : 0);
	}
}
