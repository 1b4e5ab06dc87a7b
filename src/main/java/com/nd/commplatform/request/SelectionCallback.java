/*
 * Progress listener for AccountListFetcher. When a progress report for the fetcher's current
 * requestId carries any nonzero state, it dispatches the fetcher's response with code -2 and no
 * data.
 */
package com.nd.commplatform.request;

final class SelectionCallback implements ProgressListener
{
    final AccountListFetcher owner;

    SelectionCallback(AccountListFetcher fetcher)
    {
        owner = fetcher;
    }

    @Override
    public final void onProgress(int requestId, int state)
    {
        // Reports for another requestId are ignored, so progress from an older request has no
        // effect.
        if (state != 0 && requestId == owner.requestId)
        {
            owner.dispatchResult(owner.response, -2,
                         null);
        }
    }
}
