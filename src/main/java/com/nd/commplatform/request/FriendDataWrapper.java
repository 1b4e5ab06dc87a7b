package com.nd.commplatform.request;

/**
 * Data wrapper for payment friend information.
 */
public final class FriendDataWrapper {
	/**
	 * Every accessor below reads this field directly and throws if it is null, so setData(null)
	 * must be followed by no reads.
	 */
	protected ExtendedUserInfo data;

	/**
	 * Returns login name of the friend.
	 * @return Login name
	 */
	public final String getLoginName() {
		return data.getUserName();
	}

	/**
	 * Sets the data object, must be of type ExtendedUserInfo.
	 * @param object Data object
	 */
	public final void setData(ExtendedUserInfo object) {
		data = object;
	}

	/**
	 * Sets the avatar url string (the icon's checksum).
	 * @param text Url string
	 */
	public final void setAvatarUrl(String text) {
		data.setBirthday(text);
	}

	/**
	 * Gets the display name of the friend, or an empty string if there is none.
	 * @return Display name
	 */
	public final String getDisplayName() {
		// Extra info is preferred; the nickname is used only when extra info is null or empty.
		String name = data.getExtraInfo();

		if (name == null || name.length() == 0) {
			name = data.getNickname();
		}

		// The result is never null, so callers may pass it straight to a text view.
		if (name == null || name.length() == 0) {
			name = "";
		}
		return name;
	}

	/**
	 * Gets avatar url string.
	 * @return Url string
	 */
	public final String getAvatarUrl() {
		return data.getBirthday();
	}
}
