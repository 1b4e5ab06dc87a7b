/*
 * Holds a user's account name, nickname and avatar link and writes them into a Parcel. Each field
 * has a static setter taking the object first and a final instance setter. Both assign without
 * checks, so a null stays null and is written as a null string.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdBaseUserInfoCreator;

public class NdBaseUserInfo implements Parcelable
{
	/**
	 * 所属通行证
	 */
	private String userName;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 头像URL
	 */
	private String avatarUrl;

	public static void setUserName(NdBaseUserInfo baseUserInfo, String userName)
	{
		baseUserInfo.userName = userName;
	}

	public static void setNickName(NdBaseUserInfo baseUserInfo, String nickName)
	{
		baseUserInfo.nickName = nickName;
	}

	public static void setAvatarUrl(NdBaseUserInfo baseUserInfo,
			String avatarUrl)
	{
		baseUserInfo.avatarUrl = avatarUrl;
	}

	public final String getUserName()
	{
		return userName;
	}

	public final void setUserName(String userName)
	{
		this.userName = userName;
	}

	public final String getNickName()
	{
		return nickName;
	}

	public final void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public final String getAvatarUrl()
	{
		return avatarUrl;
	}

	public final void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Rebuilds the object from a parcel; it has to read the three strings in the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator CREATOR = new NdBaseUserInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes userName, nickName and avatarUrl in declaration order; changing this order
		// requires the same change on the reading side.
		dest.writeString(userName);
		dest.writeString(nickName);
		dest.writeString(avatarUrl);
	}
}
