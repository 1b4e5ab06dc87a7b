/*
 * Pairs a category name with a category code and writes both into a Parcel. The values are set
 * only through static setters that take the object first, and they are read only through
 * writeToParcel.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdCateInfoCreator;

public class NdCateInfo implements Parcelable
{
	/**
	 * 分类名称
	 */
	private String cateName;
	/**
	 * 分类代码
	 */
	private String cateCode;

	public static void setCateName(NdCateInfo cateInfo, String cateName)
	{
		cateInfo.cateName = cateName;
	}

	public static void setCateCode(NdCateInfo cateInfo, String cateCode)
	{
		cateInfo.cateCode = cateCode;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdCateInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// cateName is written before cateCode; the creator has to read them in that order.
		dest.writeString(cateName);
		dest.writeString(cateCode);
	}
}
