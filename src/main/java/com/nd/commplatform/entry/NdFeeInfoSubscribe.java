/*
 * Holds the period type and day count of a subscription and writes both into a Parcel. Each field
 * has a static setter taking the object first and a final instance setter, both unchecked. An
 * NdFeeInfo carries it as a nested Parcelable.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdFeeInfoSubscribeCreator;

public class NdFeeInfoSubscribe implements Parcelable
{
	private int subscribeType;// 周期类型

	public static void setSubscribeType(NdFeeInfoSubscribe subscribe,
			int subscribeType)
	{
		subscribe.subscribeType = subscribeType;
	}

	public static void setSubscribeDays(NdFeeInfoSubscribe subscribe,
			int subscribeDays)
	{
		subscribe.subscribeDays = subscribeDays;
	}

	/**
	 * 订阅天数
	 */
	private int subscribeDays;

	public final int getSubscribeType()
	{
		return subscribeType;
	}

	public final void setSubscribeType(int subscribeType)
	{
		this.subscribeType = subscribeType;
	}

	public final int getSubscribeDays()
	{
		return subscribeDays;
	}

	public final void setSubscribeDays(int subscribeDays)
	{
		this.subscribeDays = subscribeDays;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdFeeInfoSubscribeCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Type first, then days, two ints in total; a reader must take them in this order.
		dest.writeInt(subscribeType);
		dest.writeInt(subscribeDays);
	}
}
