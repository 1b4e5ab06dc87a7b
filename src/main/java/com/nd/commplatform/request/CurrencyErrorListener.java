/*
 * For the owner's current request, turns any progress callback whose second argument is nonzero
 * into a -2 result; a zero value or another request id is ignored.
 */
package com.nd.commplatform.request;

final class CurrencyErrorListener
    implements ProgressListener
{

    CurrencyErrorListener(CurrencyRequest cr)
    {
        owner = cr;
    }

    @Override
    public final void onProgress(int i, int j)
    {
        if(j == 0 || i != owner.requestId)
        {
            return;
        } else
        {
            owner.dispatchResult(owner.response, -2, null);
            return;
        }
    }

    final CurrencyRequest owner;
}
