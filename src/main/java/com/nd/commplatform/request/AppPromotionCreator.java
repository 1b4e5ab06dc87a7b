/*
 * Rebuilds an NdAppPromotion from a Parcel, mirroring the writer's sequence field by field. A
 * mismatch in type or position corrupts every read after it.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdAppPromotion;

/**
 * The order is type, three strings, sort order, then two strings. The strings use readValue, so
 * nulls round-trip.
 */
public final class AppPromotionCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel source) {
        NdAppPromotion info = new NdAppPromotion();
        NdAppPromotion.setType(info, source.readInt());
        NdAppPromotion.setTitle(info, (String)source.readValue(String.class.getClassLoader()));
        NdAppPromotion.setSubtitle(info, (String)source.readValue(String.class.getClassLoader()));
        NdAppPromotion.setImageUrl(info, (String)source.readValue(String.class.getClassLoader()));
        // The sort order sits between the image URL and the link URL. Moving or adding a field
        // here needs the same change on the writing side.
        NdAppPromotion.setSortOrder(info, source.readInt());
        NdAppPromotion.setLinkUrl(info, (String)source.readValue(String.class.getClassLoader()));
        NdAppPromotion.setRemark(info, (String)source.readValue(String.class.getClassLoader()));
        return info;
    }

    public Object[] newArray(int size) {
    	// Returns an NdAppPromotion array of the requested size with every slot null.
    	return new NdAppPromotion[size];
    }

}
