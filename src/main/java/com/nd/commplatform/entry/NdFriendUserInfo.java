package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdFriendUserInfoCreator;

/**
 * Describes a friend entry, with the friend's basic user record, the note sent with the friend
 * request, an alias and a friend type, and writes it into a Parcel. The fields are public, so
 * callers can assign them directly as well as through the setters. The user record is nested as
 * its own Parcelable.
 */
public class NdFriendUserInfo implements Parcelable
{
	/**
	 * 用户基本资料
	 */
	public NdBaseUserInfo userInfo;
	/**
	 * 加好友验证信息
	 */
	public String remark;
	/**
	 * 好友备注名称
	 */
	public String alias;
	/**
	 * 好友类型
	 */
	public int friendType;

	public final NdBaseUserInfo getUserInfo()
	{
		return userInfo;
	}

	public final void setFriendType(int friendType)
	{
		this.friendType = friendType;
	}

	public final void setUserInfo(NdBaseUserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	public final void setRemark(String remark)
	{
		this.remark = remark;
	}

	public final String getAlias()
	{
		return alias;
	}

	public final void setAlias(String alias)
	{
		this.alias = alias;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdFriendUserInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// userInfo goes through writeParcelable, so NdBaseUserInfo.writeToParcel writes its three
		// strings inside this stream. remark, alias and friendType follow after it.
		dest.writeParcelable(userInfo, 0);
		dest.writeString(remark);
		dest.writeString(alias);
		dest.writeInt(friendType);
	}
}
