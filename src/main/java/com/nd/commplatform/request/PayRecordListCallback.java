/*
 * Response handler for one page request of the pay record list. It casts the result to PagedResult
 * and passes it, with the error code and itself, to the owner's LoadMoreListController.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class PayRecordListCallback extends ResponseHandler
{

    final PayRecordListContent owner;

    PayRecordListCallback(PayRecordListContent paggeplayrecordlist)
    {
        owner = paggeplayrecordlist;
    }

    @Override
    public final void onResult(int errorCode, Object userCredentials)
    {
        PagedResult pagedResult = (PagedResult)userCredentials;
        owner.dataLoader.onLoadResult(this, errorCode, pagedResult);
    }
}
