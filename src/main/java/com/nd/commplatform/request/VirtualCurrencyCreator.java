/*
 * Rebuilds an NdVirtualCurrency from a Parcel in fixed order: name string, amount int, unit
 * string, then a serializable ChannelType.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.ChannelType;
import com.nd.commplatform.entry.NdVirtualCurrency;

public final class VirtualCurrencyCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		NdVirtualCurrency info = new NdVirtualCurrency();

		NdVirtualCurrency.setName(info,source.readString());
		// Amount is an int between two strings; the order must match the writer.
		NdVirtualCurrency.setAmount(info,source.readInt());
		NdVirtualCurrency.setUnit(info,source.readString());
		NdVirtualCurrency.setType(info,(ChannelType)source.readSerializable());
		return info;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return null;
	}
}
