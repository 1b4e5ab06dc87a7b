/*
 * Adapts a stranger entry to the rank-entry interface by casting the wrapped data to
 * NdStrangerUserInfo. The rank accessors read and write its avatar URL, the name and id come from
 * its base info, and the subtitle is built with the owner's context.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdStrangerUserInfo;

final class StrangerInfoItem extends RankInfoWrapper {
	private final StrangerListFrame owner;

	StrangerInfoItem(StrangerListFrame strangerListFrame) {
		owner = strangerListFrame;
	}

	@Override
	public String getRank() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getAvatarUrl();
	}

	@Override
	public void setRank(String rank) {
		((NdStrangerUserInfo) data).getBaseInfo().setAvatarUrl(rank);
	}

	@Override
	public String getName() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getNickName();
	}

	@Override
	public String getUserId() {
		return ((NdStrangerUserInfo) data).getBaseInfo().getUserName();
	}

	@Override
	public CharSequence getSubtitle() {
		return PlatformUtils.describeStranger(owner.getContext(),
				(NdStrangerUserInfo) data);
	}
}
