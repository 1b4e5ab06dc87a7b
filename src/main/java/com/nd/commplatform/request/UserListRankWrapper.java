/*
 * Presents a resolved UserListEntry to the row binder, reading the user info that
 * UserListLoadCallback attached; this is why the adapter binds only resolved rows.
 */
package com.nd.commplatform.request;

final class UserListRankWrapper extends RankInfoWrapper {
	final UserListAdapter owner;
	
	UserListRankWrapper(UserListAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final String getRank() {
		return ((UserListEntry) data).userInfo.getBirthday();
	}

	/**
	 * Writes the rank into both the user info and the address item so the two stay in step.
	 */
	@Override
	public final void setRank(String rank) {
		((UserListEntry) data).userInfo.setBirthday(rank);
		((UserListEntry) data).entry.setNickname(rank);
	}

	@Override
	public final String getName() {
		String name = ((UserListEntry) data).entry.getTitle();
		return (null == name) ? ((UserListEntry) data).userInfo.getNickname()
				: name;
	}

	@Override
	public final String getUserId() {
		return ((UserListEntry) data).userInfo.getUserName();
	}

	@Override
	public final CharSequence getSubtitle() {
		return PlatformUtils.describeUser(
				owner.owner.listView.getContext(),
				((UserListEntry) data).userInfo);
	}
}
