/*
 * Forwards completion callbacks to PageDataRequest.handleComplete, but only for the id that
 * request currently holds. Callbacks carrying any other id are ignored.
 */
package com.nd.commplatform.request;

final class PageDataCompleteListener implements CompleteListener {

    PageDataCompleteListener(PageDataRequest baserequest)
    {
        this.mPageDataRequest = baserequest;
    }

    final PageDataRequest mPageDataRequest;

    @Override
    public final void onComplete(int requestId) {
        if (requestId == this.mPageDataRequest.requestId) {
            PageDataRequest.handleComplete(this.mPageDataRequest, requestId);
        }
    }

}
