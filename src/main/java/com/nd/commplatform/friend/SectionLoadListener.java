package com.nd.commplatform.friend;

/**
 * Told when an NdFriendSectionPanel starts and finishes sorting new friends into sections.
 */
public interface SectionLoadListener {

	void onLoadStarted();

	void onLoadFinished();
}
