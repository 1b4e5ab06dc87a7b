package com.nd.commplatform.widget;

/**
 * Told when NdBottomBar shows or hides its tab-3 badge.
 */
public interface BadgeListener {

	void onBadgeShown(boolean shown);
}
