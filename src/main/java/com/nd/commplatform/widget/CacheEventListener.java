package com.nd.commplatform.widget;

/**
 * Told when an NdFrameInnerContent closes, with the reason passed to onClose.
 */
public interface CacheEventListener {

	void onEvent(int reason);
}
