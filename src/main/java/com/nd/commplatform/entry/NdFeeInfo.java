/*
 * Bundles the billing options for an item: a consumer part, a subscription part, a channel type,
 * an auto-renew switch and a set of flag bits. All of it is written into a Parcel, with the two
 * parts nested as their own Parcelables. Fields can be set through static setters that take the
 * object first, or through the final instance setters. The two routes differ for the flags: the
 * instance setter keeps only the three low bits, while the static one stores any int.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdFeeInfoCreator;

public class NdFeeInfo implements Parcelable
{
	/**
	 * 道具订购方需要维护的元素
	 */
	private NdFeeInfoConsumer consumer;
	/**
	 * 按月订购道具 需要维护的元素。
	 */
	private NdFeeInfoSubscribe subscribe;
	/**
	 * 计费类型 默认 ChannelType.BEAN91
	 */
	private ChannelType feeType = ChannelType.BEAN91;
	/**
	 * 是否自动续费，默认 false
	 */
	private boolean autoRenew = false;
	/**
	 * 计费标志位
	 */
	private int feeFlags = 0;

	/**
	 * Stores the whole int as given, without the masking that the instance setFeeFlags applies.
	 */
	public static void setFeeFlags(NdFeeInfo feeinfo, int feeFlags)
	{
		feeinfo.feeFlags = feeFlags;
	}

	public static void setConsumer(NdFeeInfo feeinfo,
			NdFeeInfoConsumer consumer)
	{
		feeinfo.consumer = consumer;
	}

	public static void setSubscribe(NdFeeInfo feeinfo,
			NdFeeInfoSubscribe subscribe)
	{
		feeinfo.subscribe = subscribe;
	}

	public static void setFeeType(NdFeeInfo feeinfo, ChannelType feeType)
	{
		feeinfo.feeType = feeType;
	}

	public static void setAutoRenew(NdFeeInfo feeinfo, boolean autoRenew)
	{
		feeinfo.autoRenew = autoRenew;
	}

	public final int getFeeFlags()
	{
		return feeFlags;
	}

	/**
	 * Keeps only the bits 0x1, 0x2 and 0x4 of the argument and drops the rest. For example, 0xF
	 * becomes 0x7 and 0x9 becomes 0x1, so the stored value is always between 0 and 7.
	 */
	public final void setFeeFlags(int flags)
	{
		int ret = 0;
		if ((flags & 0x1) != 0)
		{
			ret |= 0x1;
		}
		if ((flags & 0x2) != 0)
		{
			ret |= 0x2;
		}
		if ((flags & 0x4) != 0)
		{
			ret |= 0x4;
		}
		feeFlags = ret;
	}

	public final void setConsumer(NdFeeInfoConsumer consumer)
	{
		this.consumer = consumer;
	}

	public final void setSubscribe(NdFeeInfoSubscribe subscribe)
	{
		this.subscribe = subscribe;
	}

	public final void setFeeType(ChannelType feeType)
	{
		this.feeType = feeType;
	}

	public final void setAutoRenew(boolean autoRenew)
	{
		this.autoRenew = autoRenew;
	}

	public NdFeeInfo()
	{

	}

	public final NdFeeInfoConsumer getConsumer()
	{
		return consumer;
	}

	public final NdFeeInfoSubscribe getSubscribe()
	{
		return subscribe;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdFeeInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order is feeType (written with writeSerializable), autoRenew as 1 or 0, consumer,
		// subscribe and then feeFlags. The nested objects go through writeParcelable, so their own
		// writeToParcel runs inside this stream.
		dest.writeSerializable(feeType);
		dest.writeInt(autoRenew ? 1 : 0);
		dest.writeParcelable(consumer, 0);
		dest.writeParcelable(subscribe, 0);
		dest.writeInt(feeFlags);
	}
}
