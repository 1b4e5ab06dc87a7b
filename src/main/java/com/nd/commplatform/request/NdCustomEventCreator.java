/*
 * Rebuilds an NdCustomEvent by reading, in order, a long event time, three strings (name,
 * parameter, source) and an int count. A Parcel has no field tags, so a change in write order or
 * type misaligns every later field.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdCustomEvent;

public final class NdCustomEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdCustomEvent ndCustomEvent = new NdCustomEvent();
        NdCustomEvent.setEventTime(ndCustomEvent, parcel.readLong());
        NdCustomEvent.setEventName(ndCustomEvent, parcel.readString());
        NdCustomEvent.setEventParam(ndCustomEvent, parcel.readString());
        NdCustomEvent.setEventSource(ndCustomEvent, parcel.readString());
        NdCustomEvent.setEventCount(ndCustomEvent, parcel.readInt());
        return ndCustomEvent;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
