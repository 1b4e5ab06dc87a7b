/*
 * Reports result -2 to the owning PhoneNoRequest for any non-zero progress value on its current
 * request id; progress 0 is ignored.
 */
package com.nd.commplatform.request;

final class PhoneNoFailListener implements ProgressListener {
    final PhoneNoRequest owner;
    
    PhoneNoFailListener(PhoneNoRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onProgress(int aRequestId, int aProgress) {
        if (0 != aProgress) {
            if (aRequestId == owner.requestId) {
                owner.dispatchResult(owner.response, -2, null);
            }
        }
    }

}
