/*
 * Fills one message list row. bind copies the name, time, content and badge state from
 * ExtendedRankInfoWrapper, shades the row by position parity, then starts a portrait query. Its
 * MessageIconCallback2 replaces the default icon when a bitmap arrives. Both bind and clear first
 * cancel any pending query, so a reused row does not get an image meant for its earlier data.
 * clear resets the row to placeholders.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.widget.NdMessageListItem;

/**
 * Binds message data to view for message list.
 */
public class MessageListItemBinder extends ListItemTag {
	/**
	 * Pending portrait query, or null. It is kept so it can be cancelled when the row is rebound
	 * or cleared.
	 */
	protected ResponseHandler iconTask;
	protected NdMessageListItem itemView;
	protected ExtendedRankInfoWrapper itemData;

	public MessageListItemBinder(NdMessageListItem view, ExtendedRankInfoWrapper data) {
		itemView = view;
		itemData = data;
	}

	private void updateBackground() {
		// Positions 0, 2 and 4 get the even background and 1, 3 and 5 the odd one, so rows
		// alternate.
		if (getPosition() % 2 == 0) {
			itemView.setBackgroundResource(DrawableIds.evenRowBackground);
		} else {
			itemView.setBackgroundResource(DrawableIds.oddRowBackground);
		}
	}

	private void cancelIconTask() {
		if (iconTask != null) {
			iconTask.cancel();
			iconTask = null;
		}
	}

	protected void showDefaultIcon() {
		itemView.iconView.setImageResource(DrawableIds.defaultIcon);
	}

	public final void bind(Object object) {
		cancelIconTask();

		itemData.setData(object);
		itemView.nameView.setText(itemData.getNameIfBound());
		itemView.timeView.setText(itemData.getExtraIfBound());
		itemView.contentView.setText(itemData.getSubtitleIfBound());
		itemView.badgeView.setVisibility(itemData.hasExtraIfBound() ? View.VISIBLE : View.INVISIBLE);
		updateBackground();

		// The user id is the lookup's login name and the rank value is its second key. The
		// callback overwrites that rank with the returned icon path.
		loadIcon(itemData.getUserIdIfBound(), itemData.getRankIfBound());
	}

	protected void loadIcon(String loginName, String userId) {
		showDefaultIcon();

		// Without a login name no query is sent and the default icon remains. A null second key is
		// sent as an empty string.
		if (loginName != null) {
			if (userId == null)
				userId = "";

			PlatformApi api = PlatformApi.getInstance();
			iconTask = new MessageIconCallback2(this);
			api.requestPortraitQuery(loginName, userId, PlatformUtils.getScreenLayout(itemView.getContext()), itemView.getContext(), iconTask);
		}
	}

	public final void clear() {
		cancelIconTask();

		itemData.setData(null);
		itemView.nameView.setText(StringIds.placeholder);
		itemView.timeView.setText("");
		itemView.contentView.setText("");
		itemView.badgeView.setVisibility(View.INVISIBLE);
		updateBackground();

		showDefaultIcon();
	}
}
