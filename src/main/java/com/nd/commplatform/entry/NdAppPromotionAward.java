/*
 * Holds one award of an app promotion, with a type, name, description, count and icon, and writes
 * it into a Parcel. It is filled only through static setters that take the target object first,
 * and it is read only through writeToParcel.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.AppPromotionAwardCreator;

public class NdAppPromotionAward implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new AppPromotionAwardCreator();

	public static void setAwardType(NdAppPromotionAward appPromotionAward,
			int awardType)
	{
		appPromotionAward.awardType = awardType;
	}

	public static void setAwardName(NdAppPromotionAward appPromotionAward,
			String awardName)
	{
		appPromotionAward.awardName = awardName;
	}

	public static void setAwardCount(NdAppPromotionAward appPromotionAward,
			int awardCount)
	{
		appPromotionAward.awardCount = awardCount;
	}

	public static void setAwardDesc(NdAppPromotionAward appPromotionAward,
			String awardDesc)
	{
		appPromotionAward.awardDesc = awardDesc;
	}

	public static void setAwardIcon(NdAppPromotionAward appPromotionAward,
			String awardIcon)
	{
		appPromotionAward.awardIcon = awardIcon;
	}

	private int awardType;
	private String awardName;
	private String awardDesc;
	private int awardCount;
	private String awardIcon;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order is awardType, awardName, awardDesc, awardCount, awardIcon. The strings go through
		// writeValue, which writes a type tag before each value, so a reader has to use readValue
		// for them. The ints go through writeInt, which writes no tag.
		dest.writeInt(awardType);
		dest.writeValue(awardName);
		dest.writeValue(awardDesc);
		dest.writeInt(awardCount);
		dest.writeValue(awardIcon);
	}
}
