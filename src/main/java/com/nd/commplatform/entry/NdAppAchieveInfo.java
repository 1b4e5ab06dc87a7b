/*
 * Carries one achievement entry of an app, with name, icon, description, unlocked flag, time
 * range, category and image and detail links, and writes it into a Parcel. Each field can be set
 * in two ways that have the same effect: a static setter that takes the object as its first
 * argument, or a final instance setter. Neither kind checks its value, so nulls and empty strings
 * are stored and written unchanged. The object leaves the process only through writeToParcel, and
 * CREATOR is the counterpart that rebuilds it.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.AppAchieveInfoCreator;

public class NdAppAchieveInfo implements Parcelable
{

	/**
	 * The creator that rebuilds instances from a parcel; what it reads must line up with the order
	 * used in writeToParcel below.
	 */
	public static final Parcelable.Creator CREATOR = new AppAchieveInfoCreator();

	private String category;

	private String imageUrl;

	private String detailUrl;

	private String name;

	private boolean unlocked;

	private String startTime;

	private String endTime;

	private String iconUrl;

	private String description;

	/**
	 * The static setters assign the private field of the given object directly; p must not be null
	 * or the assignment throws.
	 */
	public static void setName(NdAppAchieveInfo p, String name)
	{
		p.name = name;
	}

	public static void setUnlocked(NdAppAchieveInfo p, boolean unlocked)
	{
		p.unlocked = unlocked;
	}

	public static void setIconUrl(NdAppAchieveInfo p, String iconUrl)
	{
		p.iconUrl = iconUrl;
	}

	public static void setDescription(NdAppAchieveInfo p, String description)
	{
		p.description = description;
	}

	public static void setStartTime(NdAppAchieveInfo p, String startTime)
	{
		p.startTime = startTime;
	}

	public static void setEndTime(NdAppAchieveInfo p, String endTime)
	{
		p.endTime = endTime;
	}

	public static void setCategory(NdAppAchieveInfo p, String category)
	{
		p.category = category;
	}

	public static void setImageUrl(NdAppAchieveInfo p, String imageUrl)
	{
		p.imageUrl = imageUrl;
	}

	public static void setDetailUrl(NdAppAchieveInfo p, String detailUrl)
	{
		p.detailUrl = detailUrl;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setUnlocked(boolean unlocked)
	{
		this.unlocked = unlocked;
	}

	public final String getIconUrl()
	{
		return iconUrl;
	}

	public final void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public final String getDescription()
	{
		return description;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public final boolean isUnlocked()
	{
		return unlocked;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public final String getStartTime()
	{
		return startTime;
	}

	public final void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public final String getCategory()
	{
		return category;
	}

	public final void setCategory(String category)
	{
		this.category = category;
	}

	public final void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public final void setDetailUrl(String detailUrl)
	{
		this.detailUrl = detailUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes nine values in a fixed order that is not the declaration order: name, iconUrl,
		// description, unlocked, startTime, endTime, category, imageUrl, detailUrl. A reader must
		// follow this sequence, not the field list.
		dest.writeString(name);
		dest.writeString(iconUrl);
		dest.writeString(description);
		// The boolean goes out as an int, 1 for true and 0 for false, because it is written with
		// writeInt.
		dest.writeInt(unlocked ? 1 : 0);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(category);
		dest.writeString(imageUrl);
		dest.writeString(detailUrl);
	}

}
