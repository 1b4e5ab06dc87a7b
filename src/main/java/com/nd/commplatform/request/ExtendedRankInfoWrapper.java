/*
 * Adds an extra value to RankInfoWrapper, with guarded accessors that return null or false while
 * no data is bound.
 */
package com.nd.commplatform.request;

public abstract class ExtendedRankInfoWrapper extends RankInfoWrapper {
	public abstract String getExtra();

	public abstract boolean hasExtra();

	public final String getExtraIfBound() {
		return isUnbound() ? null : getExtra();
	}

	public final boolean hasExtraIfBound() {
		return isUnbound() ? false : hasExtra();
	}
}
