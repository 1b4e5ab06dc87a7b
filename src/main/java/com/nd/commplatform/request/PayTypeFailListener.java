/*
 * Reports an error event for the owning pay-type request as result -2, ignoring events for other
 * request ids and events whose second argument is zero.
 */
package com.nd.commplatform.request;

final class PayTypeFailListener
implements ErrorListener
{
    PayTypeFailListener(PayTypeRequest paramPayTypeRequest)
    {
        this.owner = paramPayTypeRequest;
    }

    @Override
    public final void onError(int paramInt1, int paramInt2)
    {
        if ((paramInt1 != this.owner.requestId) || (paramInt2 == 0))
            return;
        this.owner.dispatchResult( this.owner.payResponse, -2, null);
    }

    private final PayTypeRequest owner;
}
