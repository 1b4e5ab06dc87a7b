/*
 * Rebuilds an NdPagination from two ints read in order, page index then page size; values are
 * taken as written, so zero or negative numbers pass through.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdPagination;

public final class NdPaginationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NdPagination ndPagination = new NdPagination();
        NdPagination.setPageIndex(ndPagination, parcel.readInt());
        NdPagination.setPageSize(ndPagination, parcel.readInt());
        return ndPagination;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
