/*
 * On a nonzero progress event for the owning PayRecordRequest's current id, dispatches -2 together
 * with the result object the owner builds in createResult.
 */
package com.nd.commplatform.request;

final class RequestResultListener implements ProgressListener {
    final PayRecordRequest owner;

    RequestResultListener(PayRecordRequest request) {
        owner = request;
    }

    @Override
	public final void onProgress(int id, int percent) {
        if (percent != 0 && id == owner.requestId) {
            owner.dispatchResult(owner.response, -2, owner.createResult());
        }
    }
}
