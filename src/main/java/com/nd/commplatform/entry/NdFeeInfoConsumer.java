/*
 * Describes who an item is ordered for, through a consumer type, an array of ids and a count, and
 * writes this into a Parcel. The ids array can be set and read through either static methods that
 * take the object first or final instance methods. Both routes store and return the same array
 * reference, so changes to the array show up in the object.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdFeeInfoConsumerCreator;

public class NdFeeInfoConsumer implements Parcelable
{
	private int consumerType;
	/**
	 * Must be non-null by the time writeToParcel runs, because that method reads its length.
	 */
	private String[] consumerIds;
	/**
	 * Kept separately from consumerIds.length; no code here ties the two together.
	 */
	private int consumerCount;

	public static void setConsumerType(NdFeeInfoConsumer consumer,
			int consumerType)
	{
		consumer.consumerType = consumerType;
	}

	public static void setConsumerIds(NdFeeInfoConsumer consumer,
			String[] consumerIds)
	{
		consumer.consumerIds = consumerIds;
	}

	public static String[] getConsumerIds(NdFeeInfoConsumer consumer)
	{
		return consumer.consumerIds;
	}

	public static void setConsumerCount(NdFeeInfoConsumer consumer,
			int consumerCount)
	{
		consumer.consumerCount = consumerCount;
	}

	public final int getConsumerType()
	{
		return consumerType;
	}

	public final void setConsumerType(int consumerType)
	{
		this.consumerType = consumerType;
	}

	public final void setConsumerIds(String[] consumerIds)
	{
		this.consumerIds = consumerIds;
	}

	public final void setConsumerCount(int consumerCount)
	{
		this.consumerCount = consumerCount;
	}

	public final String[] getConsumerIds()
	{
		return consumerIds;
	}

	public final int getConsumerCount()
	{
		return consumerCount;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdFeeInfoConsumerCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(consumerType);
		// The length is written with writeInt, and writeStringArray then writes its own length
		// before the strings. The stream therefore carries the length twice in a row, and a reader
		// must consume both.
		dest.writeInt(consumerIds.length);
		dest.writeStringArray(consumerIds);
		dest.writeInt(consumerCount);
	}
}
