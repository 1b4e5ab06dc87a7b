/*
 * Passes every page reply, success or error, straight to the list's controller with this callback.
 * The data is cast to PagedResult first.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.PagedResult;

final class RechargeRecordPageCallback extends ResponseHandler {
    final RechargeRecordListContent owner;

    RechargeRecordPageCallback(RechargeRecordListContent _owner) {
        owner = _owner;
    }

    @Override
    public final void onResult(int code, Object data) {
        PagedResult result = (PagedResult) data;
        owner.adapter.onLoadResult(this, code, result);
    }
}
