/*
 * Maps the rank-info accessors onto a stranger record held in data. Every accessor casts data, so
 * it must be an NdStrangerUserInfo.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdStrangerUserInfo;

final class StrangerInfoAdapter extends RankInfoWrapper {
	final StrangerConditionList owner;

	StrangerInfoAdapter(StrangerConditionList owner) {
		this.owner = owner;
	}

	@Override
	public final String getRank() {
		// The rank text read and written here is the base info's avatar URL.
		return (((NdStrangerUserInfo) data).getBaseInfo().getAvatarUrl());
	}
 
	@Override
	public final void setRank(String rank) {
		((NdStrangerUserInfo) data).getBaseInfo().setAvatarUrl(rank);
	}

	@Override
	public final String getName() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getNickName();
	}

	@Override
	public final String getUserId() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getUserName();
	}

	@Override
	public final CharSequence getSubtitle() {
		// The subtitle is built from the whole record with the owner's context.
		return PlatformUtils.describeStranger(owner.getContext(),
				(NdStrangerUserInfo) data);
	}
}
