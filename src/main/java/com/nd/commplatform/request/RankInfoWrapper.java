/*
 * Adapts an untyped rank record to named accessors that subclasses implement. The IfBound variants
 * return null, or do nothing, while no record is set, so callers can use them after setData(null).
 */
package com.nd.commplatform.request;

public abstract class RankInfoWrapper {
	protected Object data;

	public final void setData(Object data) {
		this.data = data;
	}

	public final Object getData() {
		return data;
	}

	public abstract String getRank();

	public abstract void setRank(String rank);

	public abstract String getName();

	public abstract String getUserId();

	public abstract CharSequence getSubtitle();

	/**
	 * Subclass accessors cast data directly, so callers use the IfBound variants whenever the
	 * record may be null.
	 */
	protected final boolean isUnbound() {
		return data == null;
	}

	public final String getUserIdIfBound() {
		return isUnbound() ? null : getUserId();
	}

	public final String getRankIfBound() {
		return isUnbound() ? null : getRank();
	}

	public final CharSequence getNameIfBound() {
		return isUnbound() ? null : getName();
	}

	public final CharSequence getSubtitleIfBound() {
		return isUnbound() ? null : getSubtitle();
	}

	public final void setRankIfBound(String rank) {
		if (!isUnbound()) {
			setRank(rank);
		}
	}
}
