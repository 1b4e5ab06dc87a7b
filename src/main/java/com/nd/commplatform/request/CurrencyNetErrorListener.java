/*
 * Reports -2 through the owner when an error callback for its current request carries a nonzero
 * code; zero codes and other request ids are ignored.
 */
package com.nd.commplatform.request;

final class CurrencyNetErrorListener
    implements ErrorListener
{

    CurrencyNetErrorListener(CurrencyRequest cr)
    {
        owner = cr;
    }

    @Override
    public final void onError(int i, int j)
    {
        if(i != owner.requestId)
            return;
        if(j != 0)
            owner.dispatchResult(owner.response, -2, null);
    }

    final CurrencyRequest owner;
}
