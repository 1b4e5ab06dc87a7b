/*
 * Wraps a single NdUserInfo and writes it into a Parcel as a nested Parcelable. The value can be
 * set through the static setter, which takes the wrapper first, or through the instance setter.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdMyUserInfoDetailCreator;

public class NdMyUserInfoDetail implements Parcelable
{
	/**
	 * 通行证相关信息
	 */
	private NdUserInfo userInfo;
	
	public static void setUserInfo(NdMyUserInfoDetail myUserInfoDetail, NdUserInfo userInfo)
	{
		myUserInfoDetail.userInfo = userInfo;
	}

	public final NdUserInfo getUserInfo()
	{
		return userInfo;
	}

	public final void setUserInfo(NdUserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdMyUserInfoDetailCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The only content of this parcel is the nested userInfo object, written with
		// writeParcelable.
		dest.writeParcelable(userInfo, 0);
	}
}
