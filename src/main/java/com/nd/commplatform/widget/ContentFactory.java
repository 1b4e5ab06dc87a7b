package com.nd.commplatform.widget;

/**
 * Builds the inner content for one page id; NdFrameInnerContentWrapper holds one for the logged-in
 * page and one for the page shown while logged out.
 */
public interface ContentFactory {

	NdFrameInnerContent createContent();

	boolean isAvailable();
}
