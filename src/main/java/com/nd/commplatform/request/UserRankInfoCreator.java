package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdUserRankInfo;

/**
 * Rebuilds an NdUserRankInfo from a Parcel by reading seven strings in fixed order, from user id
 * to region.
 */
public final class UserRankInfoCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel source)
	{
		NdUserRankInfo info = new NdUserRankInfo();
		NdUserRankInfo.setUserId(info,source.readString());
		NdUserRankInfo.setUserName(info,source.readString());
		NdUserRankInfo.setAvatar(info,source.readString());
		// Level and score are read as strings, so the writer must put strings at these positions.
		NdUserRankInfo.setLevel(info,source.readString());
		NdUserRankInfo.setScore(info,source.readString());
		NdUserRankInfo.setTitle(info,source.readString());
		NdUserRankInfo.setRegion(info,source.readString());
		return info;
	}

	public final Object[] newArray(int size)
	{
		return null;
	}

}
