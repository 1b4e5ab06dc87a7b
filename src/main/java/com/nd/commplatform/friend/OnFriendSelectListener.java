package com.nd.commplatform.friend;

import com.nd.commplatform.request.ExtendedUserInfo;

/**
 * Told which friend was tapped in an NdFriendSectionPanel.
 */
public interface OnFriendSelectListener {

	void onFriendSelected(ExtendedUserInfo userInfo);
}
