/*
 * Fills a user list row from data held in RankInfoWrapper. It copies the name and status, shows or
 * hides the arrow image, and starts a portrait query whose UserIconCallback2 replaces the default
 * avatar. Both bind and clear cancel the pending query first, so a reused row is not updated with
 * another user's icon. bind does not shade the row; updateBackground is called separately.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdUserListItem;

public class UserItemBinder extends ListItemTag {
	protected RankInfoWrapper data = null;
	protected ResponseHandler iconTask;
	protected NdUserListItem itemView;

	/**
	 * Constructs a new user item binder for manage the displays of users.
	 * @param view View of the user item
	 * @param data Data of the user item.
	 */
	public UserItemBinder(NdUserListItem view, RankInfoWrapper data) {
		this.data = data;
		itemView = view;
	}

	private void cancelIconTask() {
		if (iconTask != null) {
			iconTask.cancel();
			iconTask = null;
		}
	}

	protected void showDefaultIcon() {
		itemView.avatarView.setImageResource(DrawableIds.defaultIcon);
	}

	/**
	 * Plain bind always shows the arrow image.
	 */
	public final void bind(Object object) {
		bindWithAvatarOption(object, true);
	}

	public final void bindWithAvatarOption(Object object, boolean showAvatar) {
		cancelIconTask();
		data.setData(object);
		itemView.nameView.setText(data.getNameIfBound());
		itemView.statusView.setText(data.getSubtitleIfBound());

		setAvatarVisible(showAvatar);
		// The user id is the lookup's login name and the stored rank value is its second key. The
		// callback writes the returned icon path back into that rank.
		loadIcon(data.getUserIdIfBound(), data.getRankIfBound());
	}

	protected void loadIcon(String loginName, String userId) {
		showDefaultIcon();

		if (loginName != null) {
			// Without a login name no lookup is sent. A missing second key is sent as an empty
			// string.
			if (userId == null)
				userId = "";

			PlatformApi api = PlatformApi.getInstance();
			iconTask = new UserIconCallback2(this);
			api.requestPortraitQuery(loginName, userId, PlatformUtils.getScreenLayout(itemView.getContext()), itemView.getContext(), iconTask);
		}
	}

	protected void setAvatarVisible(boolean visible) {
		if (visible) {
			// Visibility is expressed through the drawable, not View visibility, so the arrow view
			// keeps its space when hidden.
			itemView.arrowView.setImageResource(DrawableIds.avatarPlaceholder);
		} else {
			itemView.arrowView.setImageDrawable(null);
		}
	}

	public final Object getData() {
		// Returns null when no wrapper was given to the constructor; bind and clear make no such
		// check.
		return data != null ? data.getData() : null;
	}

	public final void clear() {
		cancelIconTask();

		data.setData(null);
		itemView.nameView.setText(StringIds.placeholder);
		itemView.statusView.setText("");
		itemView.arrowView.setImageDrawable(null);

		showDefaultIcon();
	}

	public final void updateBackground() {
		// Position 0 gets the even background and 1 the odd one, alternating down the list.
		if (getPosition() % 2 == 0) {
			itemView.setBackgroundResource(DrawableIds.evenRowBackground);
		} else {
			itemView.setBackgroundResource(DrawableIds.oddRowBackground);
		}
	}
}
