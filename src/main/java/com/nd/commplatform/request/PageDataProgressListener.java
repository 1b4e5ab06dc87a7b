/*
 * Forwards a progress callback to PageDataRequest.handleFailure, which dispatches code -2. This
 * happens when the id matches the current request id and total is nonzero; a zero total does
 * nothing.
 */
package com.nd.commplatform.request;

final class PageDataProgressListener implements ProgressListener{

    PageDataProgressListener(PageDataRequest pagedatarequest)
    {
        this.mPageDataRequest = pagedatarequest;
    }

    final PageDataRequest mPageDataRequest;
    @Override
    public final void onProgress(int requestId, int total) {
        if (total != 0 && requestId == this.mPageDataRequest.requestId) {
            PageDataRequest.handleFailure(this.mPageDataRequest, this.mPageDataRequest.response);
        }
    }
}
