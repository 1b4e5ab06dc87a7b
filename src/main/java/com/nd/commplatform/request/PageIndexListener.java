/*
 * Forwards a completion to its IconRequest2 only when the index equals that request's current
 * requestId, so stale completions are ignored.
 */
package com.nd.commplatform.request;

final class PageIndexListener implements CompleteListener {

    final IconRequest2 owner;

    PageIndexListener(IconRequest2 iconRequest) {
         this.owner = iconRequest;
    }

    @Override
    public final void onComplete(int index) {
        if (index == owner.requestId) {
        	IconRequest2.handleResponse(owner, index);
        }
    }
}
