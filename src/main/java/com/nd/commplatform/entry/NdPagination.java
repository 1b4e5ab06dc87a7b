/*
 * Holds a page number and a page size for list requests and writes both into a Parcel. The
 * instance setters normalise their input: the page index is at least 1, and the page size is a
 * positive multiple of 5. The static setters store raw values.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.request.NdPaginationCreator;

public class NdPagination implements Parcelable
{
	/**
	 * 当前页码
	 */
	private int pageIndex = 1;
	/**
	 * 单个页面数据量
	 */
	private int pageSize = 5;

	/**
	 * The static setters skip the normalisation that the instance setters apply, so a 0 or
	 * negative value reaches the parcel as is.
	 */
	public static void setPageIndex(NdPagination pagination, int pageIndex)
	{
		pagination.pageIndex = pageIndex;
	}

	public static void setPageSize(NdPagination pagination, int pageSize)
	{
		pagination.pageSize = pageSize;
	}

	public NdPagination()
	{

	}

	public final int getPageIndex()
	{
		return pageIndex;
	}

	public final void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
		// Any index of 0 or below falls back to 1. For example, setPageIndex(-2) stores 1.
		if (this.pageIndex <= 0)
		{
			this.pageIndex = 1;
		}
	}

	public final int getPageSize()
	{
		return pageSize;
	}

	public final void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
		// A size of 0 or below falls back to 5 before rounding takes place.
		if (this.pageSize <= 0)
		{
			this.pageSize = 5;
		}

		if (this.pageSize % 5 != 0)
		{
			// Rounds up to the next multiple of 5. For example, 7 gives 7 - 2 + 5 = 10, and 12
			// gives 15.
			this.pageSize = this.pageSize - this.pageSize % 5 + 5;
		}

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NdPaginationCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(pageIndex);
		dest.writeInt(pageSize);
	}
}
