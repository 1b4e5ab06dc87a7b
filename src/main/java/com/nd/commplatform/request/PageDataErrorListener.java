/*
 * Forwards an error callback to PageDataRequest.handleFailure, which dispatches code -2. This
 * happens only when the id matches the current request id and the error code is nonzero.
 */
package com.nd.commplatform.request;

final class PageDataErrorListener implements ErrorListener{

    PageDataErrorListener(PageDataRequest pagedatarequest)
    {
        this.mPageDataRequest = pagedatarequest;
    }

    final PageDataRequest mPageDataRequest;

    @Override
    public final void onError(int requestId, int errorCode) {
        if (requestId == this.mPageDataRequest.requestId && errorCode != 0) {
            PageDataRequest.handleFailure(this.mPageDataRequest, this.mPageDataRequest.response);
        }
    }
}
