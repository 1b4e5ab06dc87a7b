/*
 * Rebuilds an NdAppPromotionAward from a Parcel in this order: int type, name, description, int
 * count, then icon.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdAppPromotionAward;

public final class AppPromotionAwardCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel source) {
    	NdAppPromotionAward award = new NdAppPromotionAward();
    	NdAppPromotionAward.setAwardType(award, source.readInt());
    	// The strings are read with readValue rather than readString, so the writer must have used
    	// writeValue. A null written that way comes back as null.
    	NdAppPromotionAward.setAwardName(award, (String)source.readValue(String.class.getClassLoader()));
    	NdAppPromotionAward.setAwardDesc(award, (String)source.readValue(String.class.getClassLoader()));
    	NdAppPromotionAward.setAwardCount(award, source.readInt());
    	NdAppPromotionAward.setAwardIcon(award, (String)source.readValue(String.class.getClassLoader()));
        return award;
    }

    public Object[] newArray(int size) {
    	return new NdAppPromotionAward[size];
    }

}
