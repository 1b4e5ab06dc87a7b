/*
 * Records one custom event, with its time, name, parameter string, source and count, and writes it
 * into a Parcel. Fields are filled only through static setters that take the target object first,
 * and those setters store values unchecked.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdCustomEventCreator;

public class NdCustomEvent implements Parcelable
{
	public static void setEventCount(NdCustomEvent customEvent, int eventCount)
	{
		customEvent.eventCount = eventCount;
	}

	public static void setEventTime(NdCustomEvent customEvent, long eventTime)
	{
		customEvent.eventTime = eventTime;
	}

	public static void setEventName(NdCustomEvent customEvent, String eventName)
	{
		customEvent.eventName = eventName;
	}

	public static void setEventParam(NdCustomEvent customEvent,
			String eventParam)
	{
		customEvent.eventParam = eventParam;
	}

	public static void setEventSource(NdCustomEvent customEvent,
			String eventSource)
	{
		customEvent.eventSource = eventSource;
	}

	private long eventTime;
	private String eventName;
	private String eventParam;
	private String eventSource;
	private int eventCount;

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Rebuilds an event from a parcel; its reads must match the long-string-string-string-int
	 * layout below.
	 */
	public static final Parcelable.Creator CREATOR = new NdCustomEventCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// eventTime goes first as a long and eventCount last as an int. The three strings in
		// between keep their declaration order.
		dest.writeLong(eventTime);
		dest.writeString(eventName);
		dest.writeString(eventParam);
		dest.writeString(eventSource);
		dest.writeInt(eventCount);
	}
}
