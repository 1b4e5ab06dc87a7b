/*
 * Turns a progress event into a -2 result for the owning pay-type request, but only when the
 * second argument is non-zero and the first matches the request's current id; the payload passed
 * is whatever payResponse holds, possibly null.
 */
package com.nd.commplatform.request;

final class PayTypeErrorListener
implements ProgressListener
{
    PayTypeErrorListener(PayTypeRequest paramPayTypeRequest)
    {
        this.owner = paramPayTypeRequest;
    }

    @Override
    public final void onProgress(int paramInt1, int paramInt2)
    {
        if (paramInt2 == 0)
            return;
        if (paramInt1 != this.owner.requestId)
            return;
        this.owner.dispatchResult( this.owner.payResponse, -2, null);
    }

    private final PayTypeRequest owner;
}
