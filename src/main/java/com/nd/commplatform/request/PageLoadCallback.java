/*
 * Handles the init-data request issued by WebFrameContent.retryLogin. Success resets the retry
 * count and loads the page. Failure counts the attempt and retries, and retrying stops after two
 * failures.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;

final class PageLoadCallback extends ResponseHandler {
	final WebFrameContent owner;
	final  int pageIndex;

    PageLoadCallback(WebFrameContent webFrameContent, int index) {
        this.owner = webFrameContent;
        this.pageIndex =  index;
    }

    @Override
    public final void onResult(int responseCode, Object data) {
    	owner.adjustLoadDepth(false);
        if (responseCode == 0) {
            owner.retryCount = 0;
            owner.loadPage(pageIndex);
        } else {
        	owner.retryCount++;
        	owner.retryLogin(pageIndex);
        }
    }
}
