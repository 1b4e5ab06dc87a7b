/*
 * Rebuilds an NdBaseProductInfo from a Parcel by reading the product name and then the product
 * code, which is the order the writer must use.
 */
package com.nd.commplatform.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdBaseProductInfo;

public final class BaseProductInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		NdBaseProductInfo baseInfo = new NdBaseProductInfo();
		NdBaseProductInfo.setProductName(baseInfo, source.readString());
		NdBaseProductInfo.setProductCode(baseInfo, source.readString());
		return baseInfo;
	}

	@Override
	public Object[] newArray(int size) {
		return null;
	}

}
