/*
 * Receives the list of online friends when loading finishes.
 */
package com.nd.commplatform.request;

import java.util.List;

public interface FriendListListener {
	public void onLoaded(List onlineFriends);
}
