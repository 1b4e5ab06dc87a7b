/*
 * Holds one unlocked achievement's name, unlock time and description and writes them into an
 * Android Parcel. The static setters take the target object as their first argument and assign its
 * private fields directly.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.AchieveUnlockInfoCreator;

public class NdAchieveUnlockInfo implements Parcelable
{
	private String name;

	public static void setUnlockTime(NdAchieveUnlockInfo achieveUnlockInfo,
			long unlockTime)
	{
		achieveUnlockInfo.unlockTime = unlockTime;
	}

	public static void setName(NdAchieveUnlockInfo achieveUnlockInfo,
			String name)
	{
		achieveUnlockInfo.name = name;
	}

	public static void setDescription(NdAchieveUnlockInfo achieveUnlockInfo,
			String description)
	{
		achieveUnlockInfo.description = description;
	}

	/**
	 * Stays 0 until setUnlockTime assigns a value, so an object that was never filled in writes 0
	 * here.
	 */
	private long unlockTime = 0;

	private String description;

	public static final Parcelable.Creator CREATOR = new AchieveUnlockInfoCreator();

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes name, unlockTime and description in that order; anything that rebuilds this
		// object from the parcel has to read them back in the same order.
		dest.writeString(name);
		dest.writeLong(unlockTime);
		dest.writeString(description);
	}
}
