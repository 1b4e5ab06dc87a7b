/*
 * Describes one app promotion entry with a type, title, subtitle, image, sort order, link and
 * remark, and writes it into a Parcel. Values come in only through the static setters, which take
 * the target object first and store each value as given. Nothing reads the fields except
 * writeToParcel.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.AppPromotionCreator;

public class NdAppPromotion implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new AppPromotionCreator();

	public static void setType(NdAppPromotion appPromotion, int type)
	{
		appPromotion.type = type;
	}

	public static void setTitle(NdAppPromotion appPromotion, String title)
	{
		appPromotion.title = title;
	}

	public static void setSortOrder(NdAppPromotion appPromotion, int sortOrder)
	{
		appPromotion.sortOrder = sortOrder;
	}

	public static void setSubtitle(NdAppPromotion appPromotion, String subtitle)
	{
		appPromotion.subtitle = subtitle;
	}

	public static void setImageUrl(NdAppPromotion appPromotion, String imageUrl)
	{
		appPromotion.imageUrl = imageUrl;
	}

	public static void setLinkUrl(NdAppPromotion appPromotion, String linkUrl)
	{
		appPromotion.linkUrl = linkUrl;
	}

	public static void setRemark(NdAppPromotion appPromotion, String remark)
	{
		appPromotion.remark = remark;
	}

	private int type;
	private String title;
	private String subtitle;
	private String imageUrl;
	private int sortOrder;
	private String linkUrl;
	private String remark;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The two ints are written with writeInt, but every string is written with writeValue.
		// That call puts a type tag in front of each value, so those slots must be read back with
		// readValue rather than readString.
		dest.writeInt(type);
		dest.writeValue(title);
		dest.writeValue(subtitle);
		dest.writeValue(imageUrl);
		// sortOrder sits between imageUrl and linkUrl in the stream, the same as in the field
		// declarations.
		dest.writeInt(sortOrder);
		dest.writeValue(linkUrl);
		dest.writeValue(remark);
	}
}
