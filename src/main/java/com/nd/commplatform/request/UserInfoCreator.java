/*
 * Rebuilds an NdUserInfo from a Parcel by reading, in fixed order, an int for flags, five strings,
 * a serializable Gender and six more strings.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

public final class UserInfoCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel source)
	{
		NdUserInfo info = new NdUserInfo();
		// Reads must match the writer's order and types exactly; one shifted read misassigns every
		// later field.
		NdUserInfo.setFlags(info,source.readInt());
		NdUserInfo.setUserName(info,source.readString());
		NdUserInfo.setNickname(info,source.readString());
		NdUserInfo.setAvatar(info,source.readString());
		NdUserInfo.setEmail(info,source.readString());
		NdUserInfo.setPhone(info,source.readString());
		// The Gender sits between strings, and the cast needs that exact type at this point.
		NdUserInfo.setExtra(info,(Gender)source.readSerializable());
		NdUserInfo.setSignature(info,source.readString());
		NdUserInfo.setAddress(info,source.readString());
		NdUserInfo.setRegion(info,source.readString());
		NdUserInfo.setBirthday(info,source.readString());
		NdUserInfo.setRealName(info,source.readString());
		NdUserInfo.setMobile(info,source.readString());
		return info;
	}

	public final Object[] newArray(int size)
	{
		return null;
	}
}
