package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdPayFriendListItem;

public final class PayFriendItemBinder extends ListItemTag {
	protected ResponseHandler iconTask;
	NdPayFriendListItem itemView;
	FriendDataWrapper itemData;

	/**
	 * Constructs a binder for friend items in payment.
	 * @param view Layout holder of the list item
	 * @param data Data wrapper
	 */
	public PayFriendItemBinder(NdPayFriendListItem view, FriendDataWrapper data) {
		// The view and data wrapper are kept for the life of this binder.
		itemView = view;
		itemData = data;
	}

	private void cancelIconTask() {
		if (iconTask != null) {
			iconTask.cancel();
			iconTask = null;
		}
	}

	private void showDefaultIcon() {
		itemView.avatarView.setImageResource(DrawableIds.defaultIcon);
	}

	/**
	 * Clears information associated with this list item.
	 */
	public final void clear() {
		cancelIconTask();

		itemData.setData(null);
		itemView.nameView.setText(StringIds.placeholder);
		itemView.detailView.setText("");

		showDefaultIcon();
	}

	/**
	 * Binds displayed information with the specified data object.
	 * @param data The data object
	 */
	public final void bind(ExtendedUserInfo data) {
		// The pending icon request for the previous friend is cancelled so a late reply cannot
		// overwrite this row.
		cancelIconTask();

		itemData.setData(data);
		itemView.nameView.setText(itemData.getDisplayName());
		// The detail text shows the avatar url value.
		itemView.detailView.setText(itemData.getAvatarUrl());

		String loginName = itemData.getLoginName();
		// The avatar url (the icon's checksum) is the second value of the icon lookup.
		String userId = itemData.getAvatarUrl();

		// The default icon shows until the reply arrives, or for good when the login name is null.
		showDefaultIcon();

		if (loginName != null) {
			if (userId == null)
				userId = "";

			PlatformApi api = PlatformApi.getInstance();
			iconTask = new PayFriendIconCallback(this);
			api.requestPortraitQuery(loginName, userId, PlatformUtils.getScreenLayout(itemView.getContext()), itemView.getContext(), iconTask);
		}
	}
}
