/*
 * Describes a virtual currency balance: its name, an integer amount, a unit label and a
 * ChannelType. Static setters that take the target and instance setters write the same fields.
 * writeToParcel emits name, amount and unit, then the type through Java serialization.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.VirtualCurrencyCreator;

public class NdVirtualCurrency implements Parcelable {
    private String name;
    /**
     * An int with no range check, so negative values are stored as given.
     */
    private int amount;
    private String unit;
    private ChannelType type;
    
    public static final Parcelable.Creator CREATOR = new VirtualCurrencyCreator();

    public static void setAmount(NdVirtualCurrency ndVirtualCurrency, int amount) {
        ndVirtualCurrency.amount = amount;
    }

    public static void setType(NdVirtualCurrency ndVirtualCurrency, ChannelType type) {
        ndVirtualCurrency.type = type;
    }

    public static void setName(NdVirtualCurrency ndVirtualCurrency, String name) {
        ndVirtualCurrency.name = name;
    }

    public static void setUnit(NdVirtualCurrency ndVirtualCurrency, String unit) {
        ndVirtualCurrency.unit = unit;
    }

    public final String getName() {
        return name;
    }
    
    public final void setAmount(int value) {
        this.amount = value;
    }
    
    public final void setType(ChannelType type) {
        this.type = type;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final String getUnit() {
        return unit;
    }
    
    public final void setUnit(String unit) {
        this.unit = unit;
    }
    
    public final ChannelType getType() {
        return type;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(amount);
		dest.writeString(unit);
		// Written last and through Java serialization, so ChannelType must be Serializable, and
		// the reader must take it with the matching call after unit.
		dest.writeSerializable(type);
	}
}
