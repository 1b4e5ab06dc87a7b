/*
 * Rebuilds an NdIcon by reading an int icon type and the URL and path strings. Next come a Bitmap
 * read as a nested Parcelable, which is null if none was written, and a visibility flag where any
 * non-zero int means visible.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdIcon;

public final class NdIconCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdIcon ndIcon = new NdIcon();
        NdIcon.setIconType(ndIcon, parcel.readInt());
        NdIcon.setIconUrl(ndIcon, parcel.readString());
        NdIcon.setIconPath(ndIcon, parcel.readString());
        NdIcon.setBitmap(ndIcon, (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader()));
        NdIcon.setVisible(ndIcon, parcel.readInt() != 0);
        return ndIcon;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
