package com.nd.commplatform.widget;

/**
 * What an NdFrameInnerContent tells the frame that shows it.
 */
public interface HostCallback {

	void onLoadingChanged(boolean loading);

	/** The content changed its title-bar fields; the host reads them again. */
	void onHostAction();
}
