/*
 * Progress listener that reports -2, with no result object, to the purchase-check request whenever
 * a notification with non-zero size carries that request's id.
 */
package com.nd.commplatform.request;

final class PurchaseCheckErrorListener implements ProgressListener {

    PurchaseCheckErrorListener(PurchaseCheckRequest request)
    {
        this.request = request;
    }

    @Override
    public final void onProgress(int requestId, int currentSize)
    {
      if ((currentSize != 0) && (requestId == this.request.requestId))
        this.request.dispatchResult(this.request.response, -2, null);
    }

    final PurchaseCheckRequest request;
}
