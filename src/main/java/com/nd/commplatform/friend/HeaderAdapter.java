package com.nd.commplatform.friend;

import android.view.View;

/**
 * Adapter of a FriendHeaderListView: tells the list whether the pinned section header shows at a
 * position, and fills it.
 */
public interface HeaderAdapter {

	/** 0: no header; 1: header shown; 2: header pushed up by the next section. */
	int getHeaderState(int position);

	void configureHeader(View header, int position, int alpha);
}
