/*
 * Describes a floating button image, which can come from a URL, a file path or an in-memory
 * Bitmap, together with an icon type and a visibility flag, and writes all of it into a Parcel.
 * The instance setIconType accepts only 0 to 3, while the static setters store whatever they are
 * given. The Bitmap is nested in the parcel with writeParcelable.
 */
package com.nd.commplatform.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdIconCreator;

public class NdIcon implements Parcelable
{
	/**
	 * 图标类型，取值 0-3
	 */
	private int iconType = 1;
	/**
	 * 浮动按钮图像的网络位置
	 */
	private String iconUrl;
	/**
	 * 浮动按钮图像从内存获取 参数
	 */
	private Bitmap bitmap;
	private String iconPath;
	/**
	 * Defaults to true, so a new icon counts as visible until it is set otherwise.
	 */
	private boolean visible = true;

	/**
	 * Stores iconType without the 0 to 3 check that the instance setter performs.
	 */
	public static void setIconType(NdIcon icon, int iconType)
	{
		icon.iconType = iconType;
	}

	public static void setBitmap(NdIcon icon, Bitmap bitmap)
	{
		icon.bitmap = bitmap;
	}

	public static void setIconUrl(NdIcon icon, String iconUrl)
	{
		icon.iconUrl = iconUrl;
	}

	public static void setVisible(NdIcon icon, boolean visible)
	{
		icon.visible = visible;
	}

	public static void setIconPath(NdIcon icon, String iconPath)
	{
		icon.iconPath = iconPath;
	}

	public final String getIconUrl()
	{
		return iconUrl;
	}

	/**
	 * Only 0, 1, 2 and 3 replace the stored type; any other value leaves it unchanged. For
	 * example, after setIconType(5) the type is still 1, or whatever valid value was set before.
	 */
	public final void setIconType(int iconType)
	{
		switch (iconType)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			this.iconType = iconType;
			break;
		default:
			break;
		}
	}

	public final void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public final void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public final String getIconPath()
	{
		return iconPath;
	}

	public final void setIconPath(String iconPath)
	{
		this.iconPath = iconPath;
	}

	public final Bitmap getBitmap()
	{
		return bitmap;
	}

	public final int getIconType()
	{
		return iconType;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdIconCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order is iconType, iconUrl, iconPath, bitmap, visible. visible is written as 1 or 0 with
		// writeInt.
		dest.writeInt(iconType);
		dest.writeString(iconUrl);
		dest.writeString(iconPath);
		dest.writeParcelable(bitmap, 0);
		dest.writeInt(visible ? 1 : 0);
	}
}
