/*
 * Error listener that reports -2 to the product-list request when an error with a non-zero code
 * arrives for that request's id; code 0 is ignored.
 */
package com.nd.commplatform.request;

final class ProductListFailureListener implements ErrorListener {

    ProductListFailureListener(ProductListRequest request)
    {
        this.request = request;
    }

    @Override
    public final void onError(int requestId, int errorCode)
    {
      if ((requestId == this.request.requestId) && (errorCode != 0))
        this.request.dispatchResult(this.request.response, -2, null);
    }

    final ProductListRequest request;
}
