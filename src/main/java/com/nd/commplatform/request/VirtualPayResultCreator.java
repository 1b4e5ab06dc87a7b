/*
 * Rebuilds an NdVirtualPayResult from a Parcel in fixed order: success flag as an int, order id,
 * code and message.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdVirtualPayResult;

public final class VirtualPayResultCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel source)
	{
		NdVirtualPayResult info = new NdVirtualPayResult();

		// Any non-zero int reads as success, so 1 and -1 both give true.
		NdVirtualPayResult.setSuccess(info,source.readInt() != 0);
		NdVirtualPayResult.setOrderId(info,source.readString());
		NdVirtualPayResult.setCode(info,source.readInt());
		NdVirtualPayResult.setMessage(info,source.readString());
		return info;
	}
	
	public final Object[] newArray(int size)
	{
		return null;
	}
}
