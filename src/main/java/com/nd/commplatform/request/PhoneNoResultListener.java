/*
 * Reports result -2 to the owning PhoneNoRequest when an error callback matches its current
 * request id with a non-zero error code.
 */
package com.nd.commplatform.request;

final class PhoneNoResultListener implements ErrorListener {
    final PhoneNoRequest owner;
    
    PhoneNoResultListener(PhoneNoRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onError(int aRequestId, int aErrorCode) {
        if (aRequestId == owner.requestId && aErrorCode != 0) {
            owner.dispatchResult(owner.response, -2, null);
        }
    }

}
