package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdStrangerUserInfo;

/**
 * Presents a stranger's base info as rank-list data.
 */
final class StrangerInfoAdapter extends RankInfoWrapper {
	final StrangerConditionList owner;

	StrangerInfoAdapter(StrangerConditionList owner) {
		this.owner = owner;
	}

	@Override
	public final String getRank() {
		// Each accessor assumes data is an NdStrangerUserInfo; any other type throws
		// ClassCastException.
		return (((NdStrangerUserInfo) data).getBaseInfo().getRank());
	}
 
	@Override
	public final void setRank(String rank) {
		((NdStrangerUserInfo) data).getBaseInfo().setRank(rank);
	}

	@Override
	public final String getName() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getName();
	}

	@Override
	public final String getUserId() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getUserId();
	}

	@Override
	public final CharSequence getSubtitle() {
		return PlatformUtils.describeStranger(owner.getContext(),
				(NdStrangerUserInfo) data);
	}
}
