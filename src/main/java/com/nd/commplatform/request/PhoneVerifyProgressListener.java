/*
 * Forwards a progress callback to PhoneVerifyCodeRequest.handleFailure, which dispatches -2 with
 * the stored parser. This happens when the id matches the current request id and total is nonzero;
 * a zero total does nothing.
 */
package com.nd.commplatform.request;

final class PhoneVerifyProgressListener  implements ProgressListener {

    PhoneVerifyProgressListener(PhoneVerifyCodeRequest phoneverifycoderequest)
    {
        this.mPhoneVerifyCodeRequest = phoneverifycoderequest;
    }

    final PhoneVerifyCodeRequest mPhoneVerifyCodeRequest;

    @Override
    public final void onProgress(int requestId, int total) {
        if (total != 0 && requestId == this.mPhoneVerifyCodeRequest.requestId) {
            PhoneVerifyCodeRequest.handleFailure(this.mPhoneVerifyCodeRequest, this.mPhoneVerifyCodeRequest.response);
        }
    }
}
