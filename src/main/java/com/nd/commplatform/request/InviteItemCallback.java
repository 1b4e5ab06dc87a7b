package com.nd.commplatform.request;

/**
 * Invite row model over a FriendSelection held in data. A friend can be selected until invited.
 */
final class InviteItemCallback extends InviteItemModel {
	final InviteFriendListView owner;

	InviteItemCallback(InviteFriendListView view) {
		owner = view;
	}

	@Override
	public final boolean isSelectable() {
		return !((FriendSelection) data).isDisabled();
	}

	@Override
	public final boolean isDeselectable() {
		return ((FriendSelection) data).isSelected();
	}

	@Override
	public final void toggleState() {
		FriendSelection selection = (FriendSelection) data;
		selection.setSelected(!selection.isSelected());
	}

	@Override
	public final String getRank() {
		return ((FriendSelection) data).friend.getUserInfo().getAvatarUrl();
	}

	@Override
	public final void setRank(String rank) {
		((FriendSelection) data).friend.getUserInfo().setAvatarUrl(rank);
	}

	@Override
	public final String getName() {
		return PlatformUtils.getFriendName(((FriendSelection) data).friend);
	}

	@Override
	public final String getUserId() {
		return ((FriendSelection) data).friend.getUserInfo().getUserName();
	}

	@Override
	public final CharSequence getSubtitle() {
		return ((FriendSelection) data).friend.getAlias();
	}
}
